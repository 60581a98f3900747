// Stand-in for Gigya's GigyaApiResponse: a reply's JSON and its errorCode (0 for success).
package com.gigya.android.sdk.api;

import org.json.JSONObject;

public class GigyaApiResponse {
    private final JSONObject json;

    public GigyaApiResponse(JSONObject json) {
        this.json = json;
    }

    public int getErrorCode() {
        return json.optInt("errorCode");
    }

    public String asJson() {
        return json.toString();
    }

    @Override
    public String toString() {
        return asJson();
    }
}
