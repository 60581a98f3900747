/*
 * Holds typed references to the views of the article toolbar layout, so callers can use them
 * without repeated ID lookups. A binding comes either from one of the inflate methods, which build
 * the layout and pass its root to bind, or from calling bind directly on a view already inflated
 * from that layout. bind looks up each required child by ID in a fixed order and throws on the
 * first one that is absent, so a returned binding has every field set. The root view and the
 * masthead field refer to the same RelativeLayout.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ToolbarArticleCustomLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind fills the masthead field with this
   * same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView articleBackButton;

  @NonNull
  public final ImageView articleBookmarkButton;

  @NonNull
  public final TextView articleBookmarkText;

  @NonNull
  public final ImageView articleBtnClose;

  @NonNull
  public final RelativeLayout articleFontSizeLayout;

  /**
   * Not a separate child: bind fills this by casting the root view, so it is identical to rootView
   * and a change made through one is seen through the other.
   */
  @NonNull
  public final RelativeLayout articleMasthead;

  @NonNull
  public final SeekBar articleSeekbar;

  @NonNull
  public final ImageView articleShareButton;

  @NonNull
  public final TextView articleTextA1;

  @NonNull
  public final TextView articleTextA2;

  @NonNull
  public final ImageView articleTextsizeButton;

  @NonNull
  public final TextView indexParentTitle;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final ImageView rteNewsNowLogoArticle;

  @NonNull
  public final View shadow;

  /**
   * Only stores the references it is given, with no checks of its own; bind verifies that each
   * view exists before calling this.
   */
  public ToolbarArticleCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView articleBackButton, @NonNull ImageView articleBookmarkButton,
      @NonNull TextView articleBookmarkText, @NonNull ImageView articleBtnClose,
      @NonNull RelativeLayout articleFontSizeLayout, @NonNull RelativeLayout articleMasthead,
      @NonNull SeekBar articleSeekbar, @NonNull ImageView articleShareButton,
      @NonNull TextView articleTextA1, @NonNull TextView articleTextA2,
      @NonNull ImageView articleTextsizeButton, @NonNull TextView indexParentTitle,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llShare, @NonNull LinearLayout llText,
      @NonNull ImageView rteNewsNowLogoArticle, @NonNull View shadow) {
    this.rootView = rootView;
    this.articleBackButton = articleBackButton;
    this.articleBookmarkButton = articleBookmarkButton;
    this.articleBookmarkText = articleBookmarkText;
    this.articleBtnClose = articleBtnClose;
    this.articleFontSizeLayout = articleFontSizeLayout;
    this.articleMasthead = articleMasthead;
    this.articleSeekbar = articleSeekbar;
    this.articleShareButton = articleShareButton;
    this.articleTextA1 = articleTextA1;
    this.articleTextA2 = articleTextA2;
    this.articleTextsizeButton = articleTextsizeButton;
    this.indexParentTitle = indexParentTitle;
    this.llSave = llSave;
    this.llShare = llShare;
    this.llText = llText;
    this.rteNewsNowLogoArticle = rteNewsNowLogoArticle;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarArticleCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarArticleCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view. Adding is done below only when asked, so the view is added
    // at most once.
    View root = inflater.inflate(R.layout.toolbar_article_custom_layout, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call fails on a null
    // reference.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the child lookups and their failure handling are the same
    // whichever one is used.
    return bind(root);
  }

  @NonNull
  public static ToolbarArticleCustomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found, and only a complete set of views reaches the return inside the block. Example: if
    // article_bookmark_text is absent, the back and bookmark button lookups succeed, id is left at
    // R.id.article_bookmark_text, and the exception names that resource.
    missingId: {
      id = R.id.article_back_button;
      ImageView articleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (articleBackButton == null) {
        break missingId;
      }

      id = R.id.article_bookmark_button;
      ImageView articleBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (articleBookmarkButton == null) {
        break missingId;
      }

      id = R.id.article_bookmark_text;
      TextView articleBookmarkText = ViewBindings.findChildViewById(rootView, id);
      if (articleBookmarkText == null) {
        break missingId;
      }

      id = R.id.article_btn_close;
      ImageView articleBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (articleBtnClose == null) {
        break missingId;
      }

      id = R.id.article_font_size_layout;
      RelativeLayout articleFontSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleFontSizeLayout == null) {
        break missingId;
      }

      // The masthead is the root itself, so no lookup is done here and id keeps the font size
      // layout's ID. This cast and the one at the return both require the root to be a
      // RelativeLayout.
      RelativeLayout articleMasthead = (RelativeLayout) rootView;

      id = R.id.article_seekbar;
      SeekBar articleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (articleSeekbar == null) {
        break missingId;
      }

      id = R.id.article_share_button;
      ImageView articleShareButton = ViewBindings.findChildViewById(rootView, id);
      if (articleShareButton == null) {
        break missingId;
      }

      id = R.id.article_text_a1;
      TextView articleTextA1 = ViewBindings.findChildViewById(rootView, id);
      if (articleTextA1 == null) {
        break missingId;
      }

      id = R.id.article_text_a2;
      TextView articleTextA2 = ViewBindings.findChildViewById(rootView, id);
      if (articleTextA2 == null) {
        break missingId;
      }

      id = R.id.article_textsize_button;
      ImageView articleTextsizeButton = ViewBindings.findChildViewById(rootView, id);
      if (articleTextsizeButton == null) {
        break missingId;
      }

      id = R.id.index_parent_title;
      TextView indexParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (indexParentTitle == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.rte_news_now_logo_article;
      ImageView rteNewsNowLogoArticle = ViewBindings.findChildViewById(rootView, id);
      if (rteNewsNowLogoArticle == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new ToolbarArticleCustomLayoutBinding((RelativeLayout) rootView, articleBackButton,
          articleBookmarkButton, articleBookmarkText, articleBtnClose, articleFontSizeLayout,
          articleMasthead, articleSeekbar, articleShareButton, articleTextA1, articleTextA2,
          articleTextsizeButton, indexParentTitle, llSave, llShare, llText, rteNewsNowLogoArticle,
          shadow);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package-qualified
    // name in the form package:id/entry, for example ending in id/article_seekbar, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
