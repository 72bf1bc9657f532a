/*
 * Reacts to pjsua2 state changes for one call by switching the phone's audio mode. For a call
 * placed here, it also times the answer and closes the record. The static current and the record
 * are set outside this class; onCallState only reads record and clears current.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.pjsip_inv_state;

import x.free.call.ui.dialing.OngoingCallActivity;

/**
 * A SIP call under an account, known by its pjsua2 call id. From its answer to its end the audio
 * is in a voice call; an answered call placed here opens the ongoing call screen, and its end
 * completes the call record.
 */
public class SipCall extends Call {

    /**
     * The call in progress, else null.
     */
    public static SipCall current;

    public final SipAccount account;

    public final int callId;

    /**
     * The call as placed here; null for a call that came in.
     */
    public CallRecord record;

    public SipCall(SipAccount account, int callId) {
        super(account, callId);
        this.account = account;
        this.callId = callId;
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        // Only the confirmed and disconnected states act; every other state leaves the audio and
        // the record untouched.
        CallInfo info = getInfo();
        AudioManager audio = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
        if (info.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (record != null) {
                record.answeredTime = System.currentTimeMillis();
                OngoingCallActivity.start(App.instance);
            }
        } else if (info.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            audio.setMode(AudioManager.MODE_NORMAL);
            // Cleared on any disconnect, even if current holds another call.
            current = null;
            // Only the whole seconds of the connected time are passed: 65 s 800 ms gives 65.
            if (record != null) CallHelper.end(record, info.getConnectDuration().getSec());
        }
    }
}
