package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.pjsip_status_code;

public class SipAccountTest {

    private static OnRegStateParam reg(int code, int expiration) {
        OnRegStateParam prm = new OnRegStateParam();
        prm.setCode(pjsip_status_code.swigToEnum(code));
        prm.setReason("reason");
        prm.setExpiration(expiration);
        return prm;
    }

    @Test
    public void registrationStateDecidesWhetherTheDeviceIsReady() {
        SipAccount account = new SipAccount(new SipApp(DeviceState.INSTANCE), new AccountConfig());
        account.onRegState(reg(200, 300));
        assertTrue(DeviceState.INSTANCE.isReady());
        account.onRegState(reg(200, 0));
        assertFalse(DeviceState.INSTANCE.isReady());
        account.onRegState(reg(403, 300));
        assertFalse(DeviceState.INSTANCE.isReady());
    }

    @Test
    public void incomingCallReachesTheObserverAndNeedsOne() {
        SipCall[] got = new SipCall[1];
        SipAccount account = new SipAccount(new SipApp(new SipAppObserver() {
            public void notifyIncomingCall(SipCall call) { got[0] = call; }
            public void notifyRegState(pjsip_status_code code, String reason, int expiration) { }
        }), new AccountConfig());
        OnIncomingCallParam prm = new OnIncomingCallParam();
        prm.setCallId(7);
        account.onIncomingCall(prm);
        assertEquals(7, got[0].callId);
        assertSame(account, got[0].account);
        try {
            new SipAccount(new SipApp(null), new AccountConfig()).onIncomingCall(prm);
            throw new AssertionError("no observer must throw");
        } catch (NullPointerException expected) {
        }
    }
}
