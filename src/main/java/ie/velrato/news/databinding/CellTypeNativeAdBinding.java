/*
 * Binds the native-ad cell layout, whose root is the only view it references: rootView and
 * rootNativeAd are the same FrameLayout. bind does no child lookups, so it cannot report a missing
 * id. Its only failures are a null root and a root of another class.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ie.velrato.news.R;

/**
 * Generated class for the view R.layout.cell_type_native_ad.
 */
public final class CellTypeNativeAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootNativeAd;

    public CellTypeNativeAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootNativeAd) {
        this.rootView = rootView;
        this.rootNativeAd = rootNativeAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellTypeNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellTypeNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_type_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellTypeNativeAdBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the @NonNull annotation, since the annotation does not stop a
        // null argument at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with ClassCastException.
        FrameLayout rootNativeAd = (FrameLayout) rootView;

        return new CellTypeNativeAdBinding((FrameLayout) rootView, rootNativeAd);
    }
}
