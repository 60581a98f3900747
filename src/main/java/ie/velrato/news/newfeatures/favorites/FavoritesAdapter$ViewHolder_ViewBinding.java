/*
 * Binds the view fields of a FavoritesAdapter.ViewHolder to the views under a row and clears them
 * again. The constructor looks up each view by id and stores it in the holder, and unbind sets the
 * same fields back to null.
 */
package ie.velrato.news.newfeatures.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class FavoritesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FavoritesAdapter.ViewHolder target;

  @UiThread
  public FavoritesAdapter$ViewHolder_ViewBinding(FavoritesAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // source or the view has another type.
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.native_phone_row_image, "field 'mImageView'", ImageView.class);
    target.foreground = Utils.findRequiredViewAsType(source, R.id.native_row_main_linear_layout, "field 'foreground'", LinearLayout.class);
    target.iconGalleryLayoutPhone = Utils.findRequiredViewAsType(source, R.id.icon_gallery_layout_phone, "field 'iconGalleryLayoutPhone'", RelativeLayout.class);
    target.iconVideoLayoutPhone = Utils.findRequiredViewAsType(source, R.id.icon_video_layout_phone, "field 'iconVideoLayoutPhone'", RelativeLayout.class);
    target.iconAudioLayoutPhone = Utils.findRequiredViewAsType(source, R.id.icon_audio_layout_phone, "field 'iconAudioLayoutPhone'", RelativeLayout.class);
    target.llLiveUpdates = Utils.findRequiredViewAsType(source, R.id.ll_live_updates, "field 'llLiveUpdates'", LinearLayout.class);
    target.llTypeTopic = Utils.findRequiredViewAsType(source, R.id.ll_type_topic, "field 'llTypeTopic'", LinearLayout.class);
    target.ivIconTopic = Utils.findRequiredViewAsType(source, R.id.iv_icon_topic, "field 'ivIconTopic'", ImageView.class);
    target.tvDescriptionTopic = Utils.findRequiredViewAsType(source, R.id.tv_description_topic, "field 'tvDescriptionTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference together with the view fields lets the holder and its views be
    // collected.
    this.target = null;

    target.tvTopic = null;
    target.tvTitle = null;
    target.mImageView = null;
    target.foreground = null;
    target.iconGalleryLayoutPhone = null;
    target.iconVideoLayoutPhone = null;
    target.iconAudioLayoutPhone = null;
    target.llLiveUpdates = null;
    target.llTypeTopic = null;
    target.ivIconTopic = null;
    target.tvDescriptionTopic = null;
  }
}
