// Stand-in for the Google consent SDK's ConsentFormListener: told when the consent form closes.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
