// Stand-in for pjsip's pjsua2 CallInfo: a call's state, the other party's address and how long it has been connected.
package org.pjsip.pjsua2;

public class CallInfo {
    private final pjsip_inv_state state;
    private final String remoteUri;
    private final TimeVal connectDuration;

    CallInfo(pjsip_inv_state state, String remoteUri, TimeVal connectDuration) {
        this.state = state;
        this.remoteUri = remoteUri;
        this.connectDuration = connectDuration;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public TimeVal getConnectDuration() {
        return connectDuration;
    }
}
