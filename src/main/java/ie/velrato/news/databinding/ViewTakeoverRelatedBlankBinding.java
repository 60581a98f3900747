/*
 * Binds a layout that consists only of its RelativeLayout root, with no children to look up. bind
 * checks the root for null and casts it, and both fields then point at that one view.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ie.velrato.news.R;

public final class ViewTakeoverRelatedBlankBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The same object as rootView, set from the cast root in bind.
     */
    @NonNull
    public final RelativeLayout nativeRelatedContainer;

    public ViewTakeoverRelatedBlankBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout nativeRelatedContainer) {
        this.rootView = rootView;
        this.nativeRelatedContainer = nativeRelatedContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTakeoverRelatedBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static ViewTakeoverRelatedBlankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_takeover_related_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTakeoverRelatedBlankBinding bind(@NonNull View rootView) {
        // There is no ID lookup here that could fail, so this null check and the cast below are
        // the only failure points; a null root throws with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any view type other than RelativeLayout throws ClassCastException here.
        RelativeLayout nativeRelatedContainer = (RelativeLayout) rootView;

        return new ViewTakeoverRelatedBlankBinding((RelativeLayout) rootView,
                nativeRelatedContainer);
    }
}
