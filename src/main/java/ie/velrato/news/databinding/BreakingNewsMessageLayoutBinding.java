/*
 * Binds the breaking_news_message_layout, a LinearLayout root holding one TextView for the
 * message. inflate builds the tree and passes the root to bind. bind finds the TextView and wraps
 * it with the root, or throws an exception naming the TextView's ID if it is absent.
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

public final class BreakingNewsMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Located by ID beneath the root; the root itself is never matched against this ID.
   */
  @NonNull
  public final TextView breakingNewsMessageTextview;

  public BreakingNewsMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView breakingNewsMessageTextview) {
    this.rootView = rootView;
    this.breakingNewsMessageTextview = breakingNewsMessageTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakingNewsMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakingNewsMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false so that bind receives this layout's root rather
    // than the parent. Attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.breaking_news_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakingNewsMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only route to the exception below. A successful lookup
    // returns from inside it.
    missingId: {
      TextView breakingNewsMessageTextview = ViewBindings.findChildViewById(rootView,
          R.id.breaking_news_message_textview);
      if (breakingNewsMessageTextview == null) {
        id = R.id.breaking_news_message_textview;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout. It runs
      // only after the TextView has been found.
      return new BreakingNewsMessageLayoutBinding((LinearLayout) rootView,
          breakingNewsMessageTextview);
    }
    // getResourceName turns the integer ID into package:id/breaking_news_message_textview style
    // text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
