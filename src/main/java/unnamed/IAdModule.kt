/*
 * Identifies an ad source by name, placement, ad unit and numeric type.
 */
package unnamed

/**
 * An ad source as the ad events name it: its placement name ("sp1", "rv1" ...) and ad unit.
 */
interface IAdModule {
    val name: String
    val placementId: String
    val adUnitId: String

    fun getAdType(): Int
}
