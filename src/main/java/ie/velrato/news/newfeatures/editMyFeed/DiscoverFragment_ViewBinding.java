/*
 * Binds the Discover page's required RecyclerView into DiscoverFragment.mList and nulls it on
 * unbind, which DiscoverFragment calls from onDestroyView.
 */
package ie.velrato.news.newfeatures.editMyFeed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // Fails at bind time if the inflated layout lacks discover_list.
    target.mList = Utils.findRequiredViewAsType(source, R.id.discover_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws at the check above.
    this.target = null;

    target.mList = null;
  }
}
