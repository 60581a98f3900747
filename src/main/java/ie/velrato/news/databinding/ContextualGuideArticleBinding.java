/*
 * Builds a typed holder for the contextual guide article layout. inflate turns the layout resource
 * into a view tree and passes its root to bind, which looks up the text view and the button by id
 * and hands them to the constructor. Callers then read the public final fields or getRoot instead
 * of searching the tree themselves.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class ContextualGuideArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextualGuideArticle;

  @NonNull
  public final TextView swipeBetweenSecitonsTextview;

  @NonNull
  public final Button thanksButton;

  public ContextualGuideArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextualGuideArticle,
      @NonNull TextView swipeBetweenSecitonsTextview, @NonNull Button thanksButton) {
    this.rootView = rootView;
    this.contextualGuideArticle = contextualGuideArticle;
    this.swipeBetweenSecitonsTextview = swipeBetweenSecitonsTextview;
    this.thanksButton = thanksButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualGuideArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualGuideArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out layout parameters. attachToRoot stays
    // false and attaching is done by hand just below, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.contextual_guide_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualGuideArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the article container, so this field and rootView end up holding the
      // same object. A root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout contextualGuideArticle = (LinearLayout) rootView;

      id = R.id.swipe_between_secitons_textview;
      TextView swipeBetweenSecitonsTextview = ViewBindings.findChildViewById(rootView, id);
      if (swipeBetweenSecitonsTextview == null) {
        break missingId;
      }

      id = R.id.thanksButton;
      Button thanksButton = ViewBindings.findChildViewById(rootView, id);
      if (thanksButton == null) {
        break missingId;
      }

      return new ContextualGuideArticleBinding((LinearLayout) rootView, contextualGuideArticle,
          swipeBetweenSecitonsTextview, thanksButton);
    }
    // Each lookup stores its id before searching, so after a break id still names the absent view.
    // For example, a layout without the thanks button reports the full resource name of
    // R.id.thanksButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
