/*
 * Implemented by the wheel's screen; each method reports one event, and message can be null.
 */
package unnamed

import android.os.vo.WheelSettings

/**
 * What the lucky wheel tells its screen: the wheel stopped or fell idle, new settings came, or a
 * request ended with an error code.
 */
interface WheelListener {
    fun onWheelIdle()

    fun onWheelStopped()

    fun updateWheelSettings(wheelSettings: WheelSettings)

    fun handleErrorCode(errorCode: Int, message: String?)
}
