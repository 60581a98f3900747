// Stand-in for OneTrust's headless consent SDK: no consent has been recorded, so the consent script
// for web views carries empty groups and an empty TCF string, and there is no preference centre.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class OTPublishersHeadlessSDK {

    public OTPublishersHeadlessSDK(Context context) {
    }

    /** A script whose first 24 characters assign the consent JSON that follows. */
    public String getOTConsentJSForWebView() {
        return "var OTExternalConsent = {\"groups\":\"\",\"tcString\":\"\"}";
    }

    public void showPreferenceCenterUI(Activity activity) {
        Log.d("OneTrust", "no preference centre in this build");
    }
}
