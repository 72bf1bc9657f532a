// Stand-in for pjsip's pjsua2 pjsip_inv_state, the SWIG enum class of a call's (INVITE session's) states.
package org.pjsip.pjsua2;

public final class pjsip_inv_state {
    /**
     * Lacks pjsua2's NULL, EARLY and CONNECTING states.
     */
    public static final pjsip_inv_state PJSIP_INV_STATE_CALLING = new pjsip_inv_state(1);
    public static final pjsip_inv_state PJSIP_INV_STATE_INCOMING = new pjsip_inv_state(2);
    public static final pjsip_inv_state PJSIP_INV_STATE_CONFIRMED = new pjsip_inv_state(5);
    public static final pjsip_inv_state PJSIP_INV_STATE_DISCONNECTED = new pjsip_inv_state(6);

    private final int swigValue;

    private pjsip_inv_state(int swigValue) {
        this.swigValue = swigValue;
    }

    public int swigValue() {
        return swigValue;
    }
}
