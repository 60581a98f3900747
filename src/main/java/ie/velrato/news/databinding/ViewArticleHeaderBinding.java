/*
 * Keeps direct references to the views of the article header layout, so callers reach them without
 * repeated id lookups. The two inflate methods build the view tree from
 * R.layout.view_article_header and pass its root to bind. Bind finds each required child by id,
 * checks that every one is present and packs them into one instance. A missing id stops binding
 * with an exception naming that id, so a binding either holds all its views or is never created.
 * Callers get the root through getRoot, as the ViewBinding interface requires.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ie.velrato.news.R;

/**
 * Only the constructor fills instances, and every field is final, so the references never change
 * once bind returns, though the views themselves stay mutable.
 */
public final class ViewArticleHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated header; bind casts the view it is given to LinearLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView articleAuthorImg;

  @NonNull
  public final RelativeLayout articleAuthorLayout;

  @NonNull
  public final TextView articleAuthorName;

  @NonNull
  public final TextView articleAuthorSecondLine;

  @NonNull
  public final TextView articleAuthorTitle;

  @NonNull
  public final TextView articleCategoryDate;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and rootView point to
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout articleContainerLayout;

  @NonNull
  public final TextView articleDetails;

  @NonNull
  public final TextView articleGalleryCount;

  @NonNull
  public final FrameLayout articleImgGallery;

  @NonNull
  public final ImageView articleMainImage;

  @NonNull
  public final TextView articleMainImageCap;

  @NonNull
  public final FrameLayout articleMediaLayout;

  @NonNull
  public final TextView articleOtherIds;

  @NonNull
  public final TextView articleProvider;

  @NonNull
  public final RatingBar articleRatingBar;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ImageView ivQuotes;

  @NonNull
  public final LinearLayout llAnalysis;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; bind still
   * fetches it with the same null check as the others.
   */
  @NonNull
  public final View pipeAnalysis;

  @NonNull
  public final View pipeAnalysisTop;

  @NonNull
  public final TextView tvAnalysisTitle;

  /**
   * Takes every view already resolved and does no checks of its own, so code calling it directly
   * rather than through bind must supply the non-null views the annotations demand.
   */
  public ViewArticleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView articleAuthorImg, @NonNull RelativeLayout articleAuthorLayout,
      @NonNull TextView articleAuthorName, @NonNull TextView articleAuthorSecondLine,
      @NonNull TextView articleAuthorTitle, @NonNull TextView articleCategoryDate,
      @NonNull LinearLayout articleContainerLayout, @NonNull TextView articleDetails,
      @NonNull TextView articleGalleryCount, @NonNull FrameLayout articleImgGallery,
      @NonNull ImageView articleMainImage, @NonNull TextView articleMainImageCap,
      @NonNull FrameLayout articleMediaLayout, @NonNull TextView articleOtherIds,
      @NonNull TextView articleProvider, @NonNull RatingBar articleRatingBar,
      @NonNull TextView articleTitle, @NonNull ImageView ivQuotes, @NonNull LinearLayout llAnalysis,
      @NonNull LinearLayout nameLayout, @NonNull View pipeAnalysis, @NonNull View pipeAnalysisTop,
      @NonNull TextView tvAnalysisTitle) {
    this.rootView = rootView;
    this.articleAuthorImg = articleAuthorImg;
    this.articleAuthorLayout = articleAuthorLayout;
    this.articleAuthorName = articleAuthorName;
    this.articleAuthorSecondLine = articleAuthorSecondLine;
    this.articleAuthorTitle = articleAuthorTitle;
    this.articleCategoryDate = articleCategoryDate;
    this.articleContainerLayout = articleContainerLayout;
    this.articleDetails = articleDetails;
    this.articleGalleryCount = articleGalleryCount;
    this.articleImgGallery = articleImgGallery;
    this.articleMainImage = articleMainImage;
    this.articleMainImageCap = articleMainImageCap;
    this.articleMediaLayout = articleMediaLayout;
    this.articleOtherIds = articleOtherIds;
    this.articleProvider = articleProvider;
    this.articleRatingBar = articleRatingBar;
    this.articleTitle = articleTitle;
    this.ivQuotes = ivQuotes;
    this.llAnalysis = llAnalysis;
    this.nameLayout = nameLayout;
    this.pipeAnalysis = pipeAnalysis;
    this.pipeAnalysisTop = pipeAnalysisTop;
    this.tvAnalysisTitle = tvAnalysisTitle;
  }

  /**
   * Returns the same object held in articleContainerLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static ViewArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.view_article_header, parent, false);
    // Parent is dereferenced only when attachToParent is true, so in that case it must be
    // non-null; with false, a null parent simply yields an unattached root.
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child view under rootView in a fixed order and returns a binding only
   * if every lookup finds its view.
   */
  @NonNull
  public static ViewArticleHeaderBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when the labeled block is left early, it still holds
    // the id of the lookup that failed.
    int id;
    // Each break skips the return and falls through to the error path; the first missing view in
    // lookup order is the one reported, even when later ones are missing too.
    missingId: {
      id = R.id.article_author_img;
      CircleImageView articleAuthorImg = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorImg == null) {
        break missingId;
      }

      id = R.id.article_author_layout;
      RelativeLayout articleAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorLayout == null) {
        break missingId;
      }

      id = R.id.article_author_name;
      TextView articleAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorName == null) {
        break missingId;
      }

      id = R.id.article_author_second_line;
      TextView articleAuthorSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorSecondLine == null) {
        break missingId;
      }

      id = R.id.article_author_title;
      TextView articleAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorTitle == null) {
        break missingId;
      }

      id = R.id.article_category_date;
      TextView articleCategoryDate = ViewBindings.findChildViewById(rootView, id);
      if (articleCategoryDate == null) {
        break missingId;
      }

      // The root itself fills the container field, with no lookup and so no null check.
      LinearLayout articleContainerLayout = (LinearLayout) rootView;

      id = R.id.article_details;
      TextView articleDetails = ViewBindings.findChildViewById(rootView, id);
      if (articleDetails == null) {
        break missingId;
      }

      id = R.id.article_gallery_count;
      TextView articleGalleryCount = ViewBindings.findChildViewById(rootView, id);
      if (articleGalleryCount == null) {
        break missingId;
      }

      id = R.id.article_img_gallery;
      FrameLayout articleImgGallery = ViewBindings.findChildViewById(rootView, id);
      if (articleImgGallery == null) {
        break missingId;
      }

      id = R.id.article_main_image;
      ImageView articleMainImage = ViewBindings.findChildViewById(rootView, id);
      if (articleMainImage == null) {
        break missingId;
      }

      id = R.id.article_main_image_cap;
      TextView articleMainImageCap = ViewBindings.findChildViewById(rootView, id);
      if (articleMainImageCap == null) {
        break missingId;
      }

      id = R.id.article_media_layout;
      FrameLayout articleMediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleMediaLayout == null) {
        break missingId;
      }

      id = R.id.article_other_ids;
      TextView articleOtherIds = ViewBindings.findChildViewById(rootView, id);
      if (articleOtherIds == null) {
        break missingId;
      }

      id = R.id.article_provider;
      TextView articleProvider = ViewBindings.findChildViewById(rootView, id);
      if (articleProvider == null) {
        break missingId;
      }

      id = R.id.article_rating_bar;
      RatingBar articleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (articleRatingBar == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.iv_quotes;
      ImageView ivQuotes = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotes == null) {
        break missingId;
      }

      id = R.id.ll_analysis;
      LinearLayout llAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysis == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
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

      id = R.id.tv_analysis_title;
      TextView tvAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; this root cast is the same one already done above
      // for the container field.
      return new ViewArticleHeaderBinding((LinearLayout) rootView, articleAuthorImg,
          articleAuthorLayout, articleAuthorName, articleAuthorSecondLine, articleAuthorTitle,
          articleCategoryDate, articleContainerLayout, articleDetails, articleGalleryCount,
          articleImgGallery, articleMainImage, articleMainImageCap, articleMediaLayout,
          articleOtherIds, articleProvider, articleRatingBar, articleTitle, ivQuotes, llAnalysis,
          nameLayout, pipeAnalysis, pipeAnalysisTop, tvAnalysisTitle);
    }
    // Turns the numeric id of the missing view into its full resource name, in the
    // package:type/entry form that Resources returns, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers see a missing view as that exception
    // type and need no throws clause to call bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
