/*
 * Binds a feed row's text, switch, container and divider into a DiscoverAdapter item holder, and
 * nulls them all on unbind, which may run only once.
 */
package ie.velrato.news.newfeatures.editMyFeed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class DiscoverAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public DiscoverAdapter.ItemViewHolder target;

  @UiThread
  public DiscoverAdapter$ItemViewHolder_ViewBinding(DiscoverAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave the field null when the row lacks the id, matching the @Nullable
    // fields in the holder.
    target.mText = Utils.findOptionalViewAsType(source, R.id.row_notification_text, "field 'mText'", TextView.class);
    target.mSwitch = Utils.findOptionalViewAsType(source, R.id.row_notification_switch, "field 'mSwitch'", SwitchCompat.class);
    target.mItem = Utils.findOptionalViewAsType(source, R.id.row_notification_item, "field 'mItem'", RelativeLayout.class);
    // The divider alone is required; a row without it fails at bind time.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind hit the check above.
    this.target = null;

    target.mText = null;
    target.mSwitch = null;
    target.mItem = null;
    target.divider = null;
  }
}
