/*
 * Binds NotificationsFragment's views by ID: looks up the content layout and master switch in the
 * inflated view, failing if either is missing or of the wrong type, and forwards the switch's
 * checked changes to onSwitchChanged. unbind clears those fields and detaches the listener.
 */
package ie.velrato.news.newfeatures.notifications;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  public NotificationsFragment target;

  public View notificationsSwitchView;

  @UiThread
  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.notifications_switch, "field 'mSwitch' and method 'onSwitchChanged'");
    target.mSwitch = Utils.castView(view, R.id.notifications_switch, "field 'mSwitch'", SwitchCompat.class);
    // The switch is kept here so unbind can still remove its listener after the fragment's field
    // is nulled.
    notificationsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onSwitchChanged(checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    // target is nulled below, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mSwitch = null;

    ((CompoundButton) notificationsSwitchView).setOnCheckedChangeListener(null);
    notificationsSwitchView = null;
  }
}
