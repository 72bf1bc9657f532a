/*
 * SipApp holds one implementer, and its account reports through these two methods.
 */
package unnamed;

import org.pjsip.pjsua2.pjsip_status_code;

/**
 * Receives the SIP account's incoming calls and registration states.
 */
public interface SipAppObserver {

    void notifyIncomingCall(SipCall call);

    void notifyRegState(pjsip_status_code code, String reason, int expiration);
}
