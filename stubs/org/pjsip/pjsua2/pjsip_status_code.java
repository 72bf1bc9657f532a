// Stand-in for pjsip's pjsua2 pjsip_status_code, the SWIG enum class of SIP status codes.
package org.pjsip.pjsua2;

public final class pjsip_status_code {
    public static final pjsip_status_code PJSIP_SC_OK = new pjsip_status_code(200);

    private final int swigValue;

    private pjsip_status_code(int swigValue) {
        this.swigValue = swigValue;
    }

    public int swigValue() {
        return swigValue;
    }

    public static pjsip_status_code swigToEnum(int swigValue) {
        // Codes other than 200 get new objects, not pjsua2's shared constants.
        return swigValue == 200 ? PJSIP_SC_OK : new pjsip_status_code(swigValue);
    }
}
