/*
 * Wraps the takeover related-item panel layout in an object whose final fields hold each of its
 * child views, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds every required child in a fixed order and either
 * builds the binding or throws an exception naming the first missing ID. The root must be a
 * RelativeLayout, and it fills both rootView and nativeRelatedContainer, so those two fields
 * always refer to the same view.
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

public final class ViewPanelTakeoverRelatedBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, returned by getRoot; every other field is either a
     * descendant of it or this same view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout footerPhoneRowTakeOverRelated;

    @NonNull
    public final ImageView ivIconTopicTakeOverRelated;

    @NonNull
    public final LinearLayout llLiveUpdatesTakeOverRelated;

    @NonNull
    public final LinearLayout llTypeTakeOverRelated;

    /**
     * Not found by an ID lookup: bind fills it with the root view cast to RelativeLayout, so it is
     * the same object as rootView.
     */
    @NonNull
    public final RelativeLayout nativeRelatedContainer;

    @NonNull
    public final LinearLayout nativeRowMainLinearLayout;

    @NonNull
    public final View normalPhoneRowBottomDivider;

    @NonNull
    public final View relatedPipe;

    @NonNull
    public final TextView tvDescriptionTopicTakeOverRelated;

    @NonNull
    public final TextView tvTitleTakeOverRelated;

    @NonNull
    public final TextView tvTopicTakeOverRelated;

    /**
     * Stores the given views as they are, with no lookups or checks, so the fields are only as
     * consistent as the views passed in; bind is the path that guarantees they all come from one
     * inflated layout.
     */
    public ViewPanelTakeoverRelatedBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout footerPhoneRowTakeOverRelated,
            @NonNull ImageView ivIconTopicTakeOverRelated,
            @NonNull LinearLayout llLiveUpdatesTakeOverRelated,
            @NonNull LinearLayout llTypeTakeOverRelated,
            @NonNull RelativeLayout nativeRelatedContainer,
            @NonNull LinearLayout nativeRowMainLinearLayout,
            @NonNull View normalPhoneRowBottomDivider, @NonNull View relatedPipe,
            @NonNull TextView tvDescriptionTopicTakeOverRelated,
            @NonNull TextView tvTitleTakeOverRelated, @NonNull TextView tvTopicTakeOverRelated) {
        this.rootView = rootView;
        this.footerPhoneRowTakeOverRelated = footerPhoneRowTakeOverRelated;
        this.ivIconTopicTakeOverRelated = ivIconTopicTakeOverRelated;
        this.llLiveUpdatesTakeOverRelated = llLiveUpdatesTakeOverRelated;
        this.llTypeTakeOverRelated = llTypeTakeOverRelated;
        this.nativeRelatedContainer = nativeRelatedContainer;
        this.nativeRowMainLinearLayout = nativeRowMainLinearLayout;
        this.normalPhoneRowBottomDivider = normalPhoneRowBottomDivider;
        this.relatedPipe = relatedPipe;
        this.tvDescriptionTopicTakeOverRelated = tvDescriptionTopicTakeOverRelated;
        this.tvTitleTakeOverRelated = tvTitleTakeOverRelated;
        this.tvTopicTakeOverRelated = tvTopicTakeOverRelated;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from any
     * container.
     */
    @NonNull
    public static ViewPanelTakeoverRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false lets the parent supply layout params while leaving
     * attachment to the explicit addView below. Passing attachToParent as true needs a non-null
     * parent, because addView is then called on it.
     */
    @NonNull
    public static ViewPanelTakeoverRelatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_panel_takeover_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required child is missing, so a layout that lacks one fails here
        // rather than at first use.
        return bind(root);
    }

    /**
     * A child found under the right ID but with a different view type fails on its typed
     * assignment with a ClassCastException, not with the missing-view error.
     */
    @NonNull
    public static ViewPanelTakeoverRelatedBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Any break leaves this block with id still holding the lookup that failed, so the code
        // after the block reports exactly that view, and reaching the return skips the throw
        // entirely. For example, if related_pipe is absent, the first six lookups succeed and the
        // exception names related_pipe.
        missingId: {
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself.
            id = R.id.footer_phone_row_take_over_related;
            LinearLayout footerPhoneRowTakeOverRelated = ViewBindings.findChildViewById(rootView, id);
            if (footerPhoneRowTakeOverRelated == null) {
                break missingId;
            }

            id = R.id.iv_icon_topic_take_over_related;
            ImageView ivIconTopicTakeOverRelated = ViewBindings.findChildViewById(rootView, id);
            if (ivIconTopicTakeOverRelated == null) {
                break missingId;
            }

            id = R.id.ll_live_updates_take_over_related;
            LinearLayout llLiveUpdatesTakeOverRelated = ViewBindings.findChildViewById(rootView, id);
            if (llLiveUpdatesTakeOverRelated == null) {
                break missingId;
            }

            id = R.id.ll_type_take_over_related;
            LinearLayout llTypeTakeOverRelated = ViewBindings.findChildViewById(rootView, id);
            if (llTypeTakeOverRelated == null) {
                break missingId;
            }

            // The root is cast, not looked up, so this step cannot break out of the block; a root
            // that is not a RelativeLayout throws ClassCastException here, after the four lookups
            // above have succeeded.
            RelativeLayout nativeRelatedContainer = (RelativeLayout) rootView;

            id = R.id.native_row_main_linear_layout;
            LinearLayout nativeRowMainLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (nativeRowMainLinearLayout == null) {
                break missingId;
            }

            id = R.id.normal_phone_row_bottom_divider;
            View normalPhoneRowBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (normalPhoneRowBottomDivider == null) {
                break missingId;
            }

            id = R.id.related_pipe;
            View relatedPipe = ViewBindings.findChildViewById(rootView, id);
            if (relatedPipe == null) {
                break missingId;
            }

            id = R.id.tv_description_topic_take_over_related;
            TextView tvDescriptionTopicTakeOverRelated = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionTopicTakeOverRelated == null) {
                break missingId;
            }

            id = R.id.tv_title_take_over_related;
            TextView tvTitleTakeOverRelated = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTakeOverRelated == null) {
                break missingId;
            }

            id = R.id.tv_topic_take_over_related;
            TextView tvTopicTakeOverRelated = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicTakeOverRelated == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, which yields the same object as
            // nativeRelatedContainer.
            return new ViewPanelTakeoverRelatedBinding((RelativeLayout) rootView,
                    footerPhoneRowTakeOverRelated, ivIconTopicTakeOverRelated,
                    llLiveUpdatesTakeOverRelated, llTypeTakeOverRelated, nativeRelatedContainer,
                    nativeRowMainLinearLayout, normalPhoneRowBottomDivider, relatedPipe,
                    tvDescriptionTopicTakeOverRelated, tvTitleTakeOverRelated,
                    tvTopicTakeOverRelated);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and it throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is thrown as an unchecked NullPointerException, so it propagates out of bind
        // and out of both inflate overloads without any declaration.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
