// Stand-in for pjsip's pjsua2 Account and the SIP service it registers at: no SIP stack runs here. Creating an account
// with a registrar registers it, which the service answers 200 with the asked expiry; invite() is the service handing the
// account a call from another party. Callbacks run on the caller's thread.
package org.pjsip.pjsua2;

public class Account {
    public void create(AccountConfig cfg) {
        if (cfg.getRegConfig().getRegistrarUri().isEmpty()) return;
        OnRegStateParam prm = new OnRegStateParam();
        prm.setCode(pjsip_status_code.PJSIP_SC_OK);
        prm.setReason("OK");
        prm.setExpiration((int) cfg.getRegConfig().getTimeoutSec());
        // onRegState runs before create returns, while pjsua2 reports the registrar's answer
        // later, from its own thread.
        onRegState(prm);
    }

    /**
     * A call from fromUri arrives at this account.
     */
    public void invite(String fromUri) {
        OnIncomingCallParam prm = new OnIncomingCallParam();
        prm.setCallId(Call.arrive(fromUri));
        onIncomingCall(prm);
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    public void onInstantMessage(OnInstantMessageParam prm) {
    }

    public void onRegState(OnRegStateParam prm) {
    }
}
