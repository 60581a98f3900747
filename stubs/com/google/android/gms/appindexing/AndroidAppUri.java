// Stand-in for Google App Indexing's AndroidAppUri: reads the package name of an
// "android-app://<package>/..." referrer URI.
package com.google.android.gms.appindexing;

import android.net.Uri;
import android.text.TextUtils;

public final class AndroidAppUri {
    private final Uri uri;

    private AndroidAppUri(Uri uri) {
        this.uri = uri;
    }

    /** Throws IllegalArgumentException unless the scheme is android-app and a package is given. */
    public static AndroidAppUri newAndroidAppUri(Uri uri) {
        if (!"android-app".equals(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            throw new IllegalArgumentException("not an android-app URI: " + uri);
        }
        return new AndroidAppUri(uri);
    }

    public String getPackageName() {
        return uri.getHost();
    }
}
