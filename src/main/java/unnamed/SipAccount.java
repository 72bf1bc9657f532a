/*
 * pjsua2 Account that forwards the native library's account callbacks to the SipApp's observer. An
 * incoming call is wrapped in a SipCall built from this account and the call id, then passed to
 * the observer. Registration changes pass on the status code, the reason and the expiration. The
 * observer must be set on the app before any incoming call or registration event, or these
 * callbacks throw NullPointerException. Instant messages are only formatted into local strings.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnInstantMessageParam;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.pjsip_status_code;

@SuppressLint("LogNotTimber")
public final class SipAccount extends Account {

    public final SipApp app;

    /**
     * The config is only null-checked; it is neither stored nor passed to the super constructor.
     */
    public SipAccount(SipApp app, AccountConfig cfg) {
        super();

        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(cfg, "cfg");
        this.app = app;
        new ArrayList<>();
    }

    public final SipApp getApp() {
        return this.app;
    }

    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        Intrinsics.checkParameterIsNotNull(prm, "prm");
        // A new SipCall is created for each incoming call id; this account is its owner.
        SipCall call = new SipCall(this, prm.getCallId());
        SipAppObserver listener = this.app.getObserver();
        if (listener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        listener.notifyIncomingCall(call);
    }

    @Override
    public void onInstantMessage(OnInstantMessageParam prm) {
        Intrinsics.checkParameterIsNotNull(prm, "prm");
        String sbFrom =  ("From     : " + prm.getFromUri());
        String sbTo =  ("To       : " + prm.getToUri());
        String sbContact =  ("Contact  : " + prm.getContactUri());
        String sbContentType =  ("Mimetype : " + prm.getContentType());
        String sbBody =  ("Body     : " + prm.getMsgBody());
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        Intrinsics.checkParameterIsNotNull(prm, "prm");
        SipAppObserver listener = app.getObserver();
        if (listener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        pjsip_status_code code = prm.getCode();
        // The native code and reason must be non-null, or a NullPointerException is thrown before
        // the observer is told.
        Intrinsics.checkExpressionValueIsNotNull(code, "prm.code");
        String reason = prm.getReason();
        Intrinsics.checkExpressionValueIsNotNull(reason, "prm.reason");
        listener.notifyRegState(code, reason, prm.getExpiration());
    }
}
