/*
 * Binds the native_index_phone_large_row layout to typed view references. The inflate overloads
 * build the view tree from that layout resource, optionally add it to a parent, and then pass the
 * root to bind. bind looks up twenty-two child views by resource id. Only when every lookup
 * succeeds does it call the constructor, which stores the views in final public fields next to the
 * RelativeLayout root. A binding holds nothing but these references, and it does no lookups after
 * construction.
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
 * Every field is final and assigned once in the constructor, so a binding always refers to the
 * same view objects it was built with.
 */
public final class NativeIndexPhoneLargeRowBinding implements ViewBinding {
  /**
   * The outermost RelativeLayout of the row, returned by getRoot; every other field is a view that
   * bind found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivAuthorLarge;

  @NonNull
  public final ImageView ivTopicIconLarge;

  @NonNull
  public final LinearLayout llAnalysisLarge;

  @NonNull
  public final LinearLayout llLiveLarge;

  @NonNull
  public final LinearLayout llTopicLarge;

  @NonNull
  public final TextView nativePhoneRowLargeDescription;

  @NonNull
  public final ImageView nativePhoneRowLargeImage;

  /**
   * pipeAnalysis and vPipeAnalysisLarger come from two distinct ids, pipe_analysis and
   * v_pipe_analysis_larger, and bind requires both of them.
   */
  @NonNull
  public final View pipeAnalysis;

  @NonNull
  public final RelativeLayout rlImageWrapper;

  @NonNull
  public final TextView tvAnalysisTopicLarger;

  @NonNull
  public final TextView tvAuthorNameLarge;

  @NonNull
  public final TextView tvAuthorTopicLarge;

  @NonNull
  public final TextView tvLiveLabelLarge;

  @NonNull
  public final TextView tvLiveTopicLarge;

  @NonNull
  public final TextView tvNativePhoneRowLargeLeadIn;

  @NonNull
  public final TextView tvTopicLabelLarge;

  @NonNull
  public final TextView tvTopicLarge;

  @NonNull
  public final View vLiveBulletLarge;

  @NonNull
  public final View vLivePipeLarge;

  @NonNull
  public final View vLiveUnderlineLarge;

  @NonNull
  public final View vPipeAnalysisLarger;

  @NonNull
  public final View vTopicPipeLarge;

  public NativeIndexPhoneLargeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAuthorLarge, @NonNull ImageView ivTopicIconLarge,
      @NonNull LinearLayout llAnalysisLarge, @NonNull LinearLayout llLiveLarge,
      @NonNull LinearLayout llTopicLarge, @NonNull TextView nativePhoneRowLargeDescription,
      @NonNull ImageView nativePhoneRowLargeImage, @NonNull View pipeAnalysis,
      @NonNull RelativeLayout rlImageWrapper, @NonNull TextView tvAnalysisTopicLarger,
      @NonNull TextView tvAuthorNameLarge, @NonNull TextView tvAuthorTopicLarge,
      @NonNull TextView tvLiveLabelLarge, @NonNull TextView tvLiveTopicLarge,
      @NonNull TextView tvNativePhoneRowLargeLeadIn, @NonNull TextView tvTopicLabelLarge,
      @NonNull TextView tvTopicLarge, @NonNull View vLiveBulletLarge, @NonNull View vLivePipeLarge,
      @NonNull View vLiveUnderlineLarge, @NonNull View vPipeAnalysisLarger,
      @NonNull View vTopicPipeLarge) {
    this.rootView = rootView;
    this.ivAuthorLarge = ivAuthorLarge;
    this.ivTopicIconLarge = ivTopicIconLarge;
    this.llAnalysisLarge = llAnalysisLarge;
    this.llLiveLarge = llLiveLarge;
    this.llTopicLarge = llTopicLarge;
    this.nativePhoneRowLargeDescription = nativePhoneRowLargeDescription;
    this.nativePhoneRowLargeImage = nativePhoneRowLargeImage;
    this.pipeAnalysis = pipeAnalysis;
    this.rlImageWrapper = rlImageWrapper;
    this.tvAnalysisTopicLarger = tvAnalysisTopicLarger;
    this.tvAuthorNameLarge = tvAuthorNameLarge;
    this.tvAuthorTopicLarge = tvAuthorTopicLarge;
    this.tvLiveLabelLarge = tvLiveLabelLarge;
    this.tvLiveTopicLarge = tvLiveTopicLarge;
    this.tvNativePhoneRowLargeLeadIn = tvNativePhoneRowLargeLeadIn;
    this.tvTopicLabelLarge = tvTopicLabelLarge;
    this.tvTopicLarge = tvTopicLarge;
    this.vLiveBulletLarge = vLiveBulletLarge;
    this.vLivePipeLarge = vLivePipeLarge;
    this.vLiveUnderlineLarge = vLiveUnderlineLarge;
    this.vPipeAnalysisLarger = vPipeAnalysisLarger;
    this.vTopicPipeLarge = vTopicPipeLarge;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use the root's RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeIndexPhoneLargeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's
    // layout_ attributes therefore take effect only once the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeIndexPhoneLargeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater derive layout params from
    // it. The call still returns the row root itself, not the parent, which is the view that bind
    // needs.
    View root = inflater.inflate(R.layout.native_index_phone_large_row, parent, false);
    // Attaching needs a non-null parent, because addView is called on parent directly. A true flag
    // with a null parent throws here, before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a required id is missing the exception is
    // thrown while the row is already attached to parent.
    return bind(root);
  }

  /**
   * Turns an already inflated row into a binding, or throws if any of the twenty-two expected
   * children is absent.
   */
  @NonNull
  public static NativeIndexPhoneLargeRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A break out of this labelled block skips the return statement and falls through to the code
    // that builds the exception. That code reports whatever id was assigned last.
    missingId: {
      // The lookups run in alphabetical order of the id names, and that order decides which view
      // is reported. For example, if tv_topic_large and v_live_bullet_large are both missing, the
      // search stops at tv_topic_large and only that id appears in the message.
      id = R.id.iv_author_large;
      CircleImageView ivAuthorLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorLarge == null) {
        break missingId;
      }

      id = R.id.iv_topic_icon_large;
      ImageView ivTopicIconLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicIconLarge == null) {
        break missingId;
      }

      id = R.id.ll_analysis_large;
      LinearLayout llAnalysisLarge = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysisLarge == null) {
        break missingId;
      }

      id = R.id.ll_live_large;
      LinearLayout llLiveLarge = ViewBindings.findChildViewById(rootView, id);
      if (llLiveLarge == null) {
        break missingId;
      }

      id = R.id.ll_topic_large;
      LinearLayout llTopicLarge = ViewBindings.findChildViewById(rootView, id);
      if (llTopicLarge == null) {
        break missingId;
      }

      id = R.id.native_phone_row_large_description;
      TextView nativePhoneRowLargeDescription = ViewBindings.findChildViewById(rootView, id);
      if (nativePhoneRowLargeDescription == null) {
        break missingId;
      }

      id = R.id.native_phone_row_large_image;
      ImageView nativePhoneRowLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (nativePhoneRowLargeImage == null) {
        break missingId;
      }

      id = R.id.pipe_analysis;
      View pipeAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (pipeAnalysis == null) {
        break missingId;
      }

      id = R.id.rl_image_wrapper;
      RelativeLayout rlImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlImageWrapper == null) {
        break missingId;
      }

      id = R.id.tv_analysis_topic_larger;
      TextView tvAnalysisTopicLarger = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisTopicLarger == null) {
        break missingId;
      }

      id = R.id.tv_author_name_large;
      TextView tvAuthorNameLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorNameLarge == null) {
        break missingId;
      }

      id = R.id.tv_author_topic_large;
      TextView tvAuthorTopicLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTopicLarge == null) {
        break missingId;
      }

      id = R.id.tv_live_label_large;
      TextView tvLiveLabelLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLabelLarge == null) {
        break missingId;
      }

      id = R.id.tv_live_topic_large;
      TextView tvLiveTopicLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTopicLarge == null) {
        break missingId;
      }

      id = R.id.tv_native_phone_row_large_lead_in;
      TextView tvNativePhoneRowLargeLeadIn = ViewBindings.findChildViewById(rootView, id);
      if (tvNativePhoneRowLargeLeadIn == null) {
        break missingId;
      }

      id = R.id.tv_topic_label_large;
      TextView tvTopicLabelLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLabelLarge == null) {
        break missingId;
      }

      id = R.id.tv_topic_large;
      TextView tvTopicLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicLarge == null) {
        break missingId;
      }

      id = R.id.v_live_bullet_large;
      View vLiveBulletLarge = ViewBindings.findChildViewById(rootView, id);
      if (vLiveBulletLarge == null) {
        break missingId;
      }

      id = R.id.v_live_pipe_large;
      View vLivePipeLarge = ViewBindings.findChildViewById(rootView, id);
      if (vLivePipeLarge == null) {
        break missingId;
      }

      id = R.id.v_live_underline_large;
      View vLiveUnderlineLarge = ViewBindings.findChildViewById(rootView, id);
      if (vLiveUnderlineLarge == null) {
        break missingId;
      }

      id = R.id.v_pipe_analysis_larger;
      View vPipeAnalysisLarger = ViewBindings.findChildViewById(rootView, id);
      if (vPipeAnalysisLarger == null) {
        break missingId;
      }

      id = R.id.v_topic_pipe_large;
      View vTopicPipeLarge = ViewBindings.findChildViewById(rootView, id);
      if (vTopicPipeLarge == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. If the layout root is not a
      // RelativeLayout, this throws ClassCastException rather than the missing-view error.
      return new NativeIndexPhoneLargeRowBinding((RelativeLayout) rootView, ivAuthorLarge,
          ivTopicIconLarge, llAnalysisLarge, llLiveLarge, llTopicLarge,
          nativePhoneRowLargeDescription, nativePhoneRowLargeImage, pipeAnalysis, rlImageWrapper,
          tvAnalysisTopicLarger, tvAuthorNameLarge, tvAuthorTopicLarge, tvLiveLabelLarge,
          tvLiveTopicLarge, tvNativePhoneRowLargeLeadIn, tvTopicLabelLarge, tvTopicLarge,
          vLiveBulletLarge, vLivePipeLarge, vLiveUnderlineLarge, vPipeAnalysisLarger,
          vTopicPipeLarge);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example
    // ie.velrato.news:id/pipe_analysis, so that the message points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown with a descriptive message instead of returning a binding
    // with a null field. Every field can then stay non-null for the binding's whole life.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
