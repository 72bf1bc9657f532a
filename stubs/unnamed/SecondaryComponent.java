// Stand-in for the mobile-ads SDK's secondary component.
package unnamed;

public interface SecondaryComponent {
}
