/*
 * Fills ChildFeedViewHolder's title TextView from the row view, failing if the ID is missing or
 * not a TextView; unbind clears it.
 */
package ie.velrato.news.newfeatures.sideMenu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class ChildFeedViewHolder_ViewBinding implements Unbinder {
  public ChildFeedViewHolder target;

  @UiThread
  public ChildFeedViewHolder_ViewBinding(ChildFeedViewHolder target, View source) {
    this.target = target;

    target.subFeedText = Utils.findRequiredViewAsType(source, R.id.feed_row_title, "field 'subFeedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFeedViewHolder target = this.target;
    // target was nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subFeedText = null;
  }
}
