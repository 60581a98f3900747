// Stand-in for Gigya's GigyaCallback: the answer to one send() or screen set (onCanceled: the screen
// was closed without an answer).
package com.gigya.android.sdk;

import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {
    public abstract void onSuccess(T response);

    public abstract void onError(GigyaError error);

    public void onCanceled() {
    }
}
