/*
 * Binds the header row's text view into a DiscoverAdapter header holder and clears it on unbind;
 * each binding can be unbound only once.
 */
package ie.velrato.news.newfeatures.editMyFeed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class DiscoverAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public DiscoverAdapter.HeaderViewHolder target;

  @UiThread
  public DiscoverAdapter$HeaderViewHolder_ViewBinding(DiscoverAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: a row lacking this id fails at bind time with an exception naming mText.
    target.mText = Utils.findRequiredViewAsType(source, R.id.row_notification_text_header, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverAdapter.HeaderViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
