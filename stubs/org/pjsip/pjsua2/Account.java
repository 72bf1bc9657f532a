// Stand-in for pjsip's pjsua2 Account: the SIP account whose callbacks the app overrides; no SIP stack runs here.
package org.pjsip.pjsua2;

public class Account {
    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    public void onInstantMessage(OnInstantMessageParam prm) {
    }

    public void onRegState(OnRegStateParam prm) {
    }
}
