// Stand-in for Gigya's GigyaApiResponse: a reply's JSON and its errorCode (0 for success); a null
// JSON is an empty reply.
package com.gigya.android.sdk.api;

import org.json.JSONObject;

public class GigyaApiResponse {
    private final JSONObject json;

    public GigyaApiResponse(JSONObject json) {
        this.json = json;
    }

    public int getErrorCode() {
        return json == null ? 0 : json.optInt("errorCode");
    }

    public String asJson() {
        return json == null ? "" : json.toString();
    }

    @Override
    public String toString() {
        return asJson();
    }
}
