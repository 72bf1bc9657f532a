// Stand-in for the AnyThink SDK's ad error: the SDK's code with the network's code and message.
package com.anythink.core.api;

public final class AdError {
    public final String code;
    public final String platformCode;
    public final String platformMSG;

    public AdError(String code, String platformCode, String platformMSG) {
        this.code = code;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }
}
