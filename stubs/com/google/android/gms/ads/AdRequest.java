// Stand-in for Google Mobile Ads' AdRequest: the targeting extras of one request (no network).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected final Bundle extras = new Bundle();

    @Override
    public String toString() {
        return "AdRequest" + extras;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            // Ignores adapterClass; the SDK keeps extras per adapter, but here all share one
            // bundle.
            request.extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
