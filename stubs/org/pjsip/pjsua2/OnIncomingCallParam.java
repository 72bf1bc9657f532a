// Stand-in for pjsip's pjsua2 OnIncomingCallParam: the id of the call that came in.
package org.pjsip.pjsua2;

public class OnIncomingCallParam {
    private int callId;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }
}
