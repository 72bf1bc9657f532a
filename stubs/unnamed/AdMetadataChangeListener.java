// Stand-in for the mobile-ads SDK's ad-metadata listener type.
package unnamed;

public interface AdMetadataChangeListener {
}
