// Stand-in for Google Mobile Ads' AdManagerAdRequest: an Ad Manager request with its targeting extras.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {

    public static class Builder {
        private final AdManagerAdRequest request = new AdManagerAdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            // Ignores adapterClass; the SDK keeps each adapter's extras apart.
            request.extras.putAll(networkExtras);
            return this;
        }

        public AdManagerAdRequest build() {
            return request;
        }
    }
}
