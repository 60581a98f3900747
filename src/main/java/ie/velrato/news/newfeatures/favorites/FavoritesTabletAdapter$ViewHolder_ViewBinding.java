/*
 * Looks up a tablet row's category title, description, remove overlay and image in the inflated
 * row view and stores them in the ViewHolder fields. Each lookup throws if its id is missing or
 * its view has another type. unbind clears those fields and can only run once.
 */
package ie.velrato.news.newfeatures.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class FavoritesTabletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoritesTabletAdapter.ViewHolder target;

  @UiThread
  public FavoritesTabletAdapter$ViewHolder_ViewBinding(FavoritesTabletAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each failed lookup puts the field's name into the exception message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.native_tablet_normal_row_index_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.native_tablet_normal_row_description, "field 'mDescription'", TextView.class);
    target.mRemoveLayout = Utils.findRequiredViewAsType(source, R.id.remove_layout, "field 'mRemoveLayout'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.native_tablet_normal_row_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesTabletAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mRemoveLayout = null;
    target.mImageView = null;
  }
}
