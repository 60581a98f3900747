/*
 * Binds the simple_textview layout, a LinearLayout root holding a single TextView. inflate creates
 * the view tree and passes its root to bind. bind looks up the one TextView and either wraps both
 * views or throws an exception naming the missing id.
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

public final class SimpleTextviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView simpleTextview;

  public SimpleTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView simpleTextview) {
    this.rootView = rootView;
    this.simpleTextview = simpleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only. The root is added with addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.simple_textview;
      TextView simpleTextview = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, the type getRoot returns; any other root type throws
      // ClassCastException.
      return new SimpleTextviewBinding((LinearLayout) rootView, simpleTextview);
    }
    // With one child there is one failure case: id stays R.id.simple_textview and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
