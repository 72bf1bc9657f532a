// Stand-in for the AnyThink SDK's error codes: builds the AdError for a code.
package com.anythink.core.api;

public final class ErrorCode {
    public static AdError getErrorCode(String code, String platformCode, String platformMSG) {
        return new AdError(code, platformCode, platformMSG);
    }
}
