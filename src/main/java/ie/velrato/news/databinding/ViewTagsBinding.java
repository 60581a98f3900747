/*
 * Binds the tags layout, whose LinearLayout root holds a content container and a text view. bind
 * looks up tags_content, then tags_text_more_on, and either returns the binding or throws an
 * exception naming the first absent ID. The root is reused as tagsRoot, so tagsRoot and rootView
 * are one view.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ViewTagsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout tagsContent;

    /**
     * Set in bind from the root itself, not from a lookup, so it is always the same object as
     * rootView.
     */
    @NonNull
    public final LinearLayout tagsRoot;

    @NonNull
    public final TextView tagsTextMoreOn;

    public ViewTagsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagsContent,
            @NonNull LinearLayout tagsRoot, @NonNull TextView tagsTextMoreOn) {
        this.rootView = rootView;
        this.tagsContent = tagsContent;
        this.tagsRoot = tagsRoot;
        this.tagsTextMoreOn = tagsTextMoreOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout params during inflation. The view joins the parent solely
     * through the addView below, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ViewTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTagsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.tags_content;
            LinearLayout tagsContent = ViewBindings.findChildViewById(rootView, id);
            if (tagsContent == null) {
                break missingId;
            }

            // Because this cast sits between the two lookups, a root that is not a LinearLayout
            // throws ClassCastException only after tags_content has been found.
            LinearLayout tagsRoot = (LinearLayout) rootView;

            id = R.id.tags_text_more_on;
            TextView tagsTextMoreOn = ViewBindings.findChildViewById(rootView, id);
            if (tagsTextMoreOn == null) {
                break missingId;
            }

            return new ViewTagsBinding((LinearLayout) rootView, tagsContent, tagsRoot,
                    tagsTextMoreOn);
        }
        // Reached only by a break, at which point id holds the ID of the failing lookup, either
        // tags_content or tags_text_more_on.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
