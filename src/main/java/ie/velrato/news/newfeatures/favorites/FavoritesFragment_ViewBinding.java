/*
 * Finds the fragment's list and root views by id in the inflated layout and stores them in its
 * fields, failing if either is missing or of the wrong type; unbind clears them again.
 */
package ie.velrato.news.newfeatures.favorites;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.favorites_list, "field 'mList'", RecyclerView.class);
    target.mFavoritesRoot = Utils.findRequiredViewAsType(source, R.id.favorites_root, "field 'mFavoritesRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mFavoritesRoot = null;
  }
}
