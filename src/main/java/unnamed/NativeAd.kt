/*
 * Holds one loaded native ad and draws it into a container view. It reports the first impression
 * and every click to its AdListener.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import x.free.call.R

/**
 * A loaded native ad of one ad unit: its title, body and image colour, and the listener its
 * impression and clicks are reported to.
 */
class NativeAd(val adUnitId: String, val title: String, val body: String, val imageColor: Int,
               private val listener: AdListener) {
    /**
     * Kept per ad, so rendering the same ad again, or into several containers, reports only one
     * impression.
     */
    private var seen = false

    override fun toString() = "NativeAd[$adUnitId]"

    /**
     * Puts this ad in the container in place of what it held, in the app's native ad layout; the
     * container's tag is the ad. The first time it is shown, its impression is reported.
     */
    fun render(container: ViewGroup) {
        container.removeAllViews()
        // The tag lets code that holds only the container find which ad it shows.
        container.tag = this
        // Inflated without attaching, so the container's layout params apply. The view is added
        // explicitly once its fields are filled.
        val view = LayoutInflater.from(container.context).inflate(R.layout.native_ad, container, false)
        view.findViewById<TextView>(R.id.ad_title).text = title
        view.findViewById<TextView>(R.id.ad_body).text = body
        view.findViewById<ImageView>(R.id.ad_image).setImageDrawable(ColorDrawable(imageColor))
        view.setOnClickListener { listener.onAdClicked(AdNetworkInfo(AdNetwork.NETWORK)) }
        container.addView(view)
        if (!seen) {
            seen = true
            listener.onAdImpression(AdNetworkInfo(AdNetwork.NETWORK))
        }
    }
}
