package unnamed

import android.view.ViewGroup

/**
 * A loaded native ad of one ad unit.
 */
class NativeAd(val adUnitId: String) {
    override fun toString() = "NativeAd[$adUnitId]"

    /**
     * Puts this ad in the container in place of what it held; the container's tag is the ad.
     */
    fun render(container: ViewGroup) {
        container.removeAllViews()
        container.tag = this
    }
}
