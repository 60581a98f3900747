// Stand-in for Gigya's GigyaError: a failed call's error code and message.
package com.gigya.android.sdk.network;

public class GigyaError {
    private final int errorCode;
    private final String message;

    public GigyaError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "GigyaError " + errorCode + ": " + message;
    }
}
