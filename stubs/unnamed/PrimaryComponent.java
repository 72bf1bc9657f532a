// Stand-in for the mobile-ads SDK's primary component.
package unnamed;

public interface PrimaryComponent {
}
