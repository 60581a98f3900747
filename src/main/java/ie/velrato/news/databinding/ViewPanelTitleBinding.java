/*
 * Binds the panel title layout: a title, a see-all icon and text, and the row that holds them, all
 * under a RelativeLayout root. The inflate overloads produce the root and hand it to bind. bind
 * looks up the four children by ID in order and throws an exception naming the first one that is
 * absent. The root itself fills both rootView and panelTitleContainer, so those two fields are one
 * view.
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

public final class ViewPanelTitleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView panelTitle;

    /**
     * Filled in bind by casting the root rather than by a lookup, so it is always the same object
     * as rootView.
     */
    @NonNull
    public final RelativeLayout panelTitleContainer;

    @NonNull
    public final ImageView seeAllIcon;

    @NonNull
    public final TextView seeAllText;

    @NonNull
    public final LinearLayout titleSeeAllLl;

    public ViewPanelTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView panelTitle,
            @NonNull RelativeLayout panelTitleContainer, @NonNull ImageView seeAllIcon,
            @NonNull TextView seeAllText, @NonNull LinearLayout titleSeeAllLl) {
        this.rootView = rootView;
        this.panelTitle = panelTitle;
        this.panelTitleContainer = panelTitleContainer;
        this.seeAllIcon = seeAllIcon;
        this.seeAllText = seeAllText;
        this.titleSeeAllLl = titleSeeAllLl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPanelTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because addView is called on it.
     * Inflating unattached first still lets the parent shape the root's layout params.
     */
    @NonNull
    public static ViewPanelTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_panel_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPanelTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // A break carries the failing ID in id to the throw below. For example, if see_all_text is
        // missing, panel_title and see_all_icon are found first and the message names
        // see_all_text.
        missingId: {
            id = R.id.panel_title;
            TextView panelTitle = ViewBindings.findChildViewById(rootView, id);
            if (panelTitle == null) {
                break missingId;
            }

            // This cast cannot trigger the missing-ID path; a root that is not a RelativeLayout
            // throws ClassCastException before see_all_icon is looked up.
            RelativeLayout panelTitleContainer = (RelativeLayout) rootView;

            id = R.id.see_all_icon;
            ImageView seeAllIcon = ViewBindings.findChildViewById(rootView, id);
            if (seeAllIcon == null) {
                break missingId;
            }

            id = R.id.see_all_text;
            TextView seeAllText = ViewBindings.findChildViewById(rootView, id);
            if (seeAllText == null) {
                break missingId;
            }

            id = R.id.title_see_all_ll;
            LinearLayout titleSeeAllLl = ViewBindings.findChildViewById(rootView, id);
            if (titleSeeAllLl == null) {
                break missingId;
            }

            return new ViewPanelTitleBinding((RelativeLayout) rootView, panelTitle,
                    panelTitleContainer, seeAllIcon, seeAllText, titleSeeAllLl);
        }
        // The ID is turned into its resource name so the message identifies the view by name
        // rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
