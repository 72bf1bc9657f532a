// Stand-in for pjsip's pjsua2 Call and the SIP service that carries it: no SIP stack or media runs here. A call made is
// ringing (CALLING), then the other party answers it (CONFIRMED, posted to the main thread); a call that arrived is
// INCOMING until answered with 200; hanging up ends either (DISCONNECTED), and the service bills a call made here that
// was answered on the API server (ApiServer.chargeCall) by its whole minutes. The service itself hangs up an answered
// call made here once the account's credit pays no further whole minute. Each change reaches onCallState.
package org.pjsip.pjsua2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiServer;

public class Call {
    private static int lastId;
    private static final Map<Integer, String> arrived = new HashMap<>();

    private String remoteUri;
    private boolean made;
    private pjsip_inv_state state;
    private long connectedAt = -1, endedAt = -1;

    /**
     * A call from fromUri reaches the service: the id the account's call takes it up by.
     */
    static int arrive(String fromUri) {
        arrived.put(++lastId, fromUri);
        return lastId;
    }

    public Call(Account acc, int callId) {
        remoteUri = arrived.remove(callId);
        if (remoteUri != null) state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
    }

    public void makeCall(String dstUri, CallOpParam prm) {
        remoteUri = dstUri;
        made = true;
        setState(pjsip_inv_state.PJSIP_INV_STATE_CALLING);
        new Handler(Looper.getMainLooper()).post(() -> {
            // The call goes straight from CALLING to CONFIRMED and never reports the CONNECTING
            // state that pjsua2 passes through first.
            if (state == pjsip_inv_state.PJSIP_INV_STATE_CALLING) connect();
        });
    }

    public void answer(CallOpParam prm) {
        if (state == pjsip_inv_state.PJSIP_INV_STATE_INCOMING
                && prm.getStatusCode() == pjsip_status_code.PJSIP_SC_OK) connect();
    }

    public void hangup(CallOpParam prm) {
        // Hanging up a call that was never made, or has already ended, is silently ignored here,
        // whereas pjsua2 throws an Error for such a call.
        if (state == null || state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) return;
        endedAt = SystemClock.elapsedRealtime();
        if (made && connectedAt >= 0) {
            ApiServer.instance.chargeCall(number(), (int) ((endedAt - connectedAt) / 60000));
        }
        setState(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
    }

    public CallInfo getInfo() {
        long end = endedAt >= 0 ? endedAt : SystemClock.elapsedRealtime();
        return new CallInfo(state, remoteUri, new TimeVal(connectedAt >= 0 ? end - connectedAt : 0));
    }

    public void onCallState(OnCallStateParam prm) {
    }

    /**
     * The number called: the user part of the address, "sip:number@server".
     */
    private String number() {
        return remoteUri.substring(4, remoteUri.indexOf('@'));
    }

    private void connect() {
        connectedAt = SystemClock.elapsedRealtime();
        if (made) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> hangup(new CallOpParam(true)),
                    ApiServer.instance.paidMinutes(number()) * 60000L);
        }
        setState(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
    }

    private void setState(pjsip_inv_state state) {
        this.state = state;
        onCallState(new OnCallStateParam());
    }
}
