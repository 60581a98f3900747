/*
 * Binds the breaking_news_title_layout, a LinearLayout root with a single TextView for the title.
 * inflate creates the tree and hands its root to bind. bind looks up the TextView by ID and either
 * returns the pair or throws with that ID's resource name when the view is missing.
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

public final class BreakingNewsTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by searching the root's descendants, so it must be a child or deeper descendant rather
   * than the root.
   */
  @NonNull
  public final TextView breakingNewsTitleTextview;

  public BreakingNewsTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView breakingNewsTitleTextview) {
    this.rootView = rootView;
    this.breakingNewsTitleTextview = breakingNewsTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakingNewsTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakingNewsTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching through addView follows when requested,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.breaking_news_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakingNewsTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block separates the success path, which returns inside it, from the failure
    // path after it, which a break reaches with id set.
    missingId: {
      TextView breakingNewsTitleTextview = ViewBindings.findChildViewById(rootView,
          R.id.breaking_news_title_textview);
      if (breakingNewsTitleTextview == null) {
        id = R.id.breaking_news_title_textview;
        break missingId;
      }

      // Casting the root happens last, after the TextView has been found. A non-LinearLayout root
      // fails here with ClassCastException.
      return new BreakingNewsTitleLayoutBinding((LinearLayout) rootView,
          breakingNewsTitleTextview);
    }
    // Only reachable after a break, so id is always the title TextView's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
