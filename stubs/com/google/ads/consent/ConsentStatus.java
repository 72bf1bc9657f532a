// Stand-in for the Google consent SDK's ConsentStatus: the user's answer to the consent form.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
