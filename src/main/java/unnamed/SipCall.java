package unnamed;

/**
 * A SIP call under an account, known by its pjsua2 call id.
 */
public class SipCall {

    public final SipAccount account;

    public final int callId;

    public SipCall(SipAccount account, int callId) {
        this.account = account;
        this.callId = callId;
    }
}
