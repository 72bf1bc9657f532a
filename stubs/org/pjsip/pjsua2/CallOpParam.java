// Stand-in for pjsip's pjsua2 CallOpParam: the status code a call operation answers with.
package org.pjsip.pjsua2;

public class CallOpParam {
    private pjsip_status_code statusCode;

    /**
     * The flag is ignored; in pjsua2, true loads the default call settings.
     */
    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public pjsip_status_code getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(pjsip_status_code statusCode) {
        this.statusCode = statusCode;
    }
}
