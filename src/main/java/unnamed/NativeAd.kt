package unnamed

/**
 * A loaded native ad of one ad unit.
 */
class NativeAd(val adUnitId: String) {
    override fun toString() = "NativeAd[$adUnitId]"
}
