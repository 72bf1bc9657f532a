/*
 * Connects the wheel view to the fragment's presenter. It registers for rotation callbacks and
 * requests settings on creation. A turn starts only when a spin is granted, and the claimed reward
 * is shown when the turn ends.
 */
package unnamed

import android.view.WheelSurfView
import android.widget.TextView

/**
 * Runs the wheel of the screen: a tap asks the presenter for a spin, the wheel turns to the sector
 * won, and its credit is shown and flown to the balance.
 */
class LuckyWheelRoutine(
    private val wheel: WheelSurfView,
    private val fragment: LuckyWheelFragment,
    private val creditText: TextView
) : WheelSurfView.RotateListener {

    init {
        wheel.setRotateListener(this)
        fragment.presenter?.loadWheelSettings()
    }

    override fun onRotateStart() {
        val presenter = fragment.presenter ?: return
        val sector = presenter.spin()
        // A refused spin returns -1 and leaves the wheel still.
        if (sector >= 0) wheel.startRotate(sector)
    }

    /**
     * The server's reply to the spin's claim is the reward shown; without one the wheel only stops.
     */
    override fun onRotateEnd(sector: Int) {
        fragment.onWheelStopped()
        val reward = fragment.presenter!!.reward
        if (reward == null) {
            fragment.onWheelIdle()
            return
        }
        creditText.text = StringResources.formatNumber(reward.credit)
        fragment.playRewardAnimation(100001, reward) { fragment.onWheelIdle() }
    }

    fun destroy() {
        // The listener is cleared before the wheel is stopped, so later rotate callbacks no longer
        // reach this routine.
        wheel.setRotateListener(null)
        wheel.stopRotate()
    }
}
