// Stand-in for Google Mobile Ads' LoadAdError: why a request was not filled (an AdRequest.ERROR_CODE_*).
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
