// Stand-in for Google Mobile Ads' NativeAd: a blank native ad (empty texts, transparent icon).
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    public String getHeadline() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public Image getIcon() {
        return new Image();
    }

    public void destroy() {
    }
}
