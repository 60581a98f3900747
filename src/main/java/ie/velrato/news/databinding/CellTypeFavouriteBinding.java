/*
 * Holds typed references to the views of the favourite cell layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind casts the root, looks up six child views by id in a fixed order and stores them in the
 * final fields. If any lookup finds nothing, bind stops at that id and throws with the id's
 * resource name, so a binding returned by bind has every field non-null.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

/**
 * Generated class for the view R.layout.cell_type_favourite.
 */
public final class CellTypeFavouriteBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind fills both from the one cast root view.
     */
    @NonNull
    public final RelativeLayout cellTypeFav;

    @NonNull
    public final RelativeLayout containerTextview;

    @NonNull
    public final TextView nativeTabletNormalRowDescription;

    @NonNull
    public final ImageView nativeTabletNormalRowImage;

    @NonNull
    public final TextView nativeTabletNormalRowIndexTitle;

    @NonNull
    public final LinearLayout removeButtonLayout;

    @NonNull
    public final RelativeLayout removeLayout;

    /**
     * Stores the given views as they are, with no lookups or null checks; bind is what ensures
     * they were all found under one root.
     */
    public CellTypeFavouriteBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cellTypeFav,
            @NonNull RelativeLayout containerTextview, @NonNull TextView nativeTabletNormalRowDescription,
            @NonNull ImageView nativeTabletNormalRowImage, @NonNull TextView nativeTabletNormalRowIndexTitle,
            @NonNull LinearLayout removeButtonLayout, @NonNull RelativeLayout removeLayout) {
        this.rootView = rootView;
        this.cellTypeFav = cellTypeFav;
        this.containerTextview = containerTextview;
        this.nativeTabletNormalRowDescription = nativeTabletNormalRowDescription;
        this.nativeTabletNormalRowImage = nativeTabletNormalRowImage;
        this.nativeTabletNormalRowIndexTitle = nativeTabletNormalRowIndexTitle;
        this.removeButtonLayout = removeButtonLayout;
        this.removeLayout = removeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellTypeFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is inflated without layout params from any container
        // and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellTypeFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params here. The addView below does the attaching, and it needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.cell_type_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellTypeFavouriteBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id still holding the missing
        // id. The code after the block runs only on that path.
        missingId: {
            // The root itself is the cell view, so a root that is not a RelativeLayout throws
            // ClassCastException here, before any lookup.
            RelativeLayout cellTypeFav = (RelativeLayout) rootView;

            id = R.id.container_textview;
            // Lookups run in this order and stop at the first miss, so the error names only the
            // earliest missing id.
            RelativeLayout containerTextview = ViewBindings.findChildViewById(rootView, id);
            if (containerTextview == null) {
                break missingId;
            }

            id = R.id.native_tablet_normal_row_description;
            TextView nativeTabletNormalRowDescription = ViewBindings.findChildViewById(rootView, id);
            if (nativeTabletNormalRowDescription == null) {
                break missingId;
            }

            id = R.id.native_tablet_normal_row_image;
            ImageView nativeTabletNormalRowImage = ViewBindings.findChildViewById(rootView, id);
            if (nativeTabletNormalRowImage == null) {
                break missingId;
            }

            id = R.id.native_tablet_normal_row_index_title;
            TextView nativeTabletNormalRowIndexTitle = ViewBindings.findChildViewById(rootView, id);
            if (nativeTabletNormalRowIndexTitle == null) {
                break missingId;
            }

            id = R.id.remove_button_layout;
            LinearLayout removeButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (removeButtonLayout == null) {
                break missingId;
            }

            id = R.id.remove_layout;
            RelativeLayout removeLayout = ViewBindings.findChildViewById(rootView, id);
            if (removeLayout == null) {
                break missingId;
            }

            return new CellTypeFavouriteBinding((RelativeLayout) rootView, cellTypeFav, containerTextview,
                    nativeTabletNormalRowDescription, nativeTabletNormalRowImage, nativeTabletNormalRowIndexTitle,
                    removeButtonLayout, removeLayout);
        }
        // Turns the numeric id into its resource name for the message, in the package:type/name
        // form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
