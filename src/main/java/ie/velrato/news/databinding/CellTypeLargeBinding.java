/*
 * Holds typed references to twenty child views of the large cell layout, plus its root. The
 * inflate overloads create the tree and pass it to bind. bind looks up the twenty child ids one
 * after another and returns a binding only if all are found. The play-icon child is an included
 * layout, so bind wraps it in its own IconPlayLayoutLargeBinding and does not keep the raw view.
 * On the first missing id, bind throws with that id's resource name, and later ids are never
 * checked.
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

import de.hdodenhof.circleimageview.CircleImageView;

import ie.velrato.news.R;

/**
 * Generated class for the view R.layout.cell_type_large.
 */
public final class CellTypeLargeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Declared as plain View, so only View methods are available without a cast. The same holds
     * for divider, pipe, pipeAnalysis, pipeAnalysisTop and redUnderline.
     */
    @NonNull
    public final View bullet;

    @NonNull
    public final View divider;

    /**
     * A nested binding for an included layout, not a view. Its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final IconPlayLayoutLargeBinding iconPlayLayoutLarge;

    @NonNull
    public final RelativeLayout imageWrapper;

    /**
     * A view class from the circleimageview library, so the view under iv_author must be of that
     * class for bind's typed lookup to succeed.
     */
    @NonNull
    public final CircleImageView ivAuthor;

    @NonNull
    public final LinearLayout liveUpdates;

    @NonNull
    public final LinearLayout liveUpdatesContainer;

    @NonNull
    public final LinearLayout llAnalysis;

    @NonNull
    public final TextView nativeTabletLargeLeadIn;

    @NonNull
    public final TextView nativeTabletLargeRowDescription;

    @NonNull
    public final ImageView nativeTabletLargeRowImage;

    @NonNull
    public final TextView nativeTabletLargeRowIndexTitle;

    @NonNull
    public final View pipe;

    @NonNull
    public final View pipeAnalysis;

    @NonNull
    public final View pipeAnalysisTop;

    @NonNull
    public final View redUnderline;

    @NonNull
    public final TextView tvAnalysisTopic;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvAuthorTopic;

    @NonNull
    public final TextView tvLiveUpdates;

    /**
     * Takes the root and twenty children by position. Many of them share a type, so swapping two
     * View or TextView arguments still compiles but puts views in the wrong fields.
     */
    public CellTypeLargeBinding(@NonNull LinearLayout rootView, @NonNull View bullet, @NonNull View divider,
            @NonNull IconPlayLayoutLargeBinding iconPlayLayoutLarge, @NonNull RelativeLayout imageWrapper,
            @NonNull CircleImageView ivAuthor, @NonNull LinearLayout liveUpdates,
            @NonNull LinearLayout liveUpdatesContainer, @NonNull LinearLayout llAnalysis,
            @NonNull TextView nativeTabletLargeLeadIn, @NonNull TextView nativeTabletLargeRowDescription,
            @NonNull ImageView nativeTabletLargeRowImage, @NonNull TextView nativeTabletLargeRowIndexTitle,
            @NonNull View pipe, @NonNull View pipeAnalysis, @NonNull View pipeAnalysisTop, @NonNull View redUnderline,
            @NonNull TextView tvAnalysisTopic, @NonNull TextView tvAuthorName, @NonNull TextView tvAuthorTopic,
            @NonNull TextView tvLiveUpdates) {
        this.rootView = rootView;
        this.bullet = bullet;
        this.divider = divider;
        this.iconPlayLayoutLarge = iconPlayLayoutLarge;
        this.imageWrapper = imageWrapper;
        this.ivAuthor = ivAuthor;
        this.liveUpdates = liveUpdates;
        this.liveUpdatesContainer = liveUpdatesContainer;
        this.llAnalysis = llAnalysis;
        this.nativeTabletLargeLeadIn = nativeTabletLargeLeadIn;
        this.nativeTabletLargeRowDescription = nativeTabletLargeRowDescription;
        this.nativeTabletLargeRowImage = nativeTabletLargeRowImage;
        this.nativeTabletLargeRowIndexTitle = nativeTabletLargeRowIndexTitle;
        this.pipe = pipe;
        this.pipeAnalysis = pipeAnalysis;
        this.pipeAnalysisTop = pipeAnalysisTop;
        this.redUnderline = redUnderline;
        this.tvAnalysisTopic = tvAnalysisTopic;
        this.tvAuthorName = tvAuthorName;
        this.tvAuthorTopic = tvAuthorTopic;
        this.tvLiveUpdates = tvLiveUpdates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellTypeLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellTypeLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching. The parent only provides layout params,
        // and the addView below does the attaching, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cell_type_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellTypeLargeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the id that was missing.
        int id;
        // Every break leaves this block and falls through to the throw. The only normal exit is
        // the return at its end.
        missingId: {
            id = R.id.bullet;
            View bullet = ViewBindings.findChildViewById(rootView, id);
            if (bullet == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon_play_layout_large;
            // Found as a plain View first, so the null check can report this id before the nested
            // bind runs.
            View iconPlayLayoutLarge = ViewBindings.findChildViewById(rootView, id);
            if (iconPlayLayoutLarge == null) {
                break missingId;
            }
            // Hands the included layout's own lookups to its binding. Any exception that nested
            // bind throws propagates out of this method unchanged and never reaches the throw
            // below.
            IconPlayLayoutLargeBinding binding_iconPlayLayoutLarge = IconPlayLayoutLargeBinding.bind(iconPlayLayoutLarge);

            id = R.id.image_wrapper;
            // findChildViewById is generic, so the result type comes from the assignment. The cast
            // to RelativeLayout happens here and fails with ClassCastException, not the
            // missing-view error, if the id names a view of another class.
            RelativeLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
            if (imageWrapper == null) {
                break missingId;
            }

            id = R.id.iv_author;
            CircleImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthor == null) {
                break missingId;
            }

            id = R.id.live_updates;
            LinearLayout liveUpdates = ViewBindings.findChildViewById(rootView, id);
            if (liveUpdates == null) {
                break missingId;
            }

            id = R.id.live_updates_container;
            LinearLayout liveUpdatesContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveUpdatesContainer == null) {
                break missingId;
            }

            id = R.id.ll_analysis;
            LinearLayout llAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (llAnalysis == null) {
                break missingId;
            }

            id = R.id.native_tablet_large_lead_in;
            TextView nativeTabletLargeLeadIn = ViewBindings.findChildViewById(rootView, id);
            if (nativeTabletLargeLeadIn == null) {
                break missingId;
            }

            id = R.id.native_tablet_large_row_description;
            TextView nativeTabletLargeRowDescription = ViewBindings.findChildViewById(rootView, id);
            if (nativeTabletLargeRowDescription == null) {
                break missingId;
            }

            id = R.id.native_tablet_large_row_image;
            ImageView nativeTabletLargeRowImage = ViewBindings.findChildViewById(rootView, id);
            if (nativeTabletLargeRowImage == null) {
                break missingId;
            }

            id = R.id.native_tablet_large_row_index_title;
            TextView nativeTabletLargeRowIndexTitle = ViewBindings.findChildViewById(rootView, id);
            if (nativeTabletLargeRowIndexTitle == null) {
                break missingId;
            }

            id = R.id.pipe;
            // These ids are checked only if all earlier ones were found. For example, with both
            // pipe and red_underline missing, the error names pipe.
            View pipe = ViewBindings.findChildViewById(rootView, id);
            if (pipe == null) {
                break missingId;
            }

            id = R.id.pipe_analysis;
            View pipeAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (pipeAnalysis == null) {
                break missingId;
            }

            id = R.id.pipe_analysis_top;
            View pipeAnalysisTop = ViewBindings.findChildViewById(rootView, id);
            if (pipeAnalysisTop == null) {
                break missingId;
            }

            id = R.id.red_underline;
            View redUnderline = ViewBindings.findChildViewById(rootView, id);
            if (redUnderline == null) {
                break missingId;
            }

            id = R.id.tv_analysis_topic;
            TextView tvAnalysisTopic = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalysisTopic == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_author_topic;
            TextView tvAuthorTopic = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorTopic == null) {
                break missingId;
            }

            id = R.id.tv_live_updates;
            TextView tvLiveUpdates = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveUpdates == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
            // shows up as ClassCastException only when every child was found.
            return new CellTypeLargeBinding((LinearLayout) rootView, bullet, divider, binding_iconPlayLayoutLarge,
                    imageWrapper, ivAuthor, liveUpdates, liveUpdatesContainer, llAnalysis, nativeTabletLargeLeadIn,
                    nativeTabletLargeRowDescription, nativeTabletLargeRowImage, nativeTabletLargeRowIndexTitle, pipe,
                    pipeAnalysis, pipeAnalysisTop, redUnderline, tvAnalysisTopic, tvAuthorName, tvAuthorTopic,
                    tvLiveUpdates);
        }
        // Reached only through a break. getResourceName converts the int id into a
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so a partly filled binding is never handed out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
