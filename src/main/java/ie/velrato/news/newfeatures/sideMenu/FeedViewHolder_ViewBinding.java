/*
 * Looks up the four FeedViewHolder views by ID, failing if any is missing; the title and arrow
 * must also be a TextView and an ImageView, while both borders are taken as plain Views.
 */
package ie.velrato.news.newfeatures.sideMenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class FeedViewHolder_ViewBinding implements Unbinder {
  public FeedViewHolder target;

  @UiThread
  public FeedViewHolder_ViewBinding(FeedViewHolder target, View source) {
    this.target = target;

    target.textFeed = Utils.findRequiredViewAsType(source, R.id.feed_row_title, "field 'textFeed'", TextView.class);
    target.feedArrow = Utils.findRequiredViewAsType(source, R.id.feed_row_expand, "field 'feedArrow'", ImageView.class);
    target.border = Utils.findRequiredView(source, R.id.view_border, "field 'border'");
    target.borderBelow = Utils.findRequiredView(source, R.id.view_border_below, "field 'borderBelow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedViewHolder target = this.target;
    // unbind nulls target first, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFeed = null;
    target.feedArrow = null;
    target.border = null;
    target.borderBelow = null;
  }
}
