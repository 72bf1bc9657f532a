/*
 * Tracks SIP registration from the observer callbacks as a single flag and routes incoming calls
 * to the ongoing call screen.
 */
package unnamed

import org.pjsip.pjsua2.pjsip_status_code
import x.free.call.ui.dialing.OngoingCallActivity

/**
 * Whether this device can place calls: its SIP account holds a registration. A call that comes in
 * becomes the call in progress, on the ongoing call screen.
 */
object DeviceState : SipAppObserver {

    private var registered = false

    fun isReady() = registered

    /**
     * A 200 with a positive expiration is a registration; anything else, as an unregistration
     * (expiration 0) or a refusal, leaves the device unready.
     */
    override fun notifyRegState(code: pjsip_status_code, reason: String, expiration: Int) {
        // E.g. 200 with expiration 600 makes the device ready; 200 with 0, or 403 with any
        // expiration, clears it.
        registered = code.swigValue() == pjsip_status_code.PJSIP_SC_OK.swigValue() && expiration > 0
    }

    override fun notifyIncomingCall(call: SipCall) {
        // Stored before the screen is launched, so the call is already in place when the screen
        // opens.
        SipCall.current = call
        OngoingCallActivity.start(App.instance)
    }
}
