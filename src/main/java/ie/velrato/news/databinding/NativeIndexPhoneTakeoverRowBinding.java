/*
 * Wraps the phone takeover row layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate methods end in bind, and bind can also take a view
 * that was inflated elsewhere. bind looks up each child by id in a fixed order. It stops at the
 * first child it cannot find and throws with that id's resource name, so a binding it returns has
 * every field set. The root is kept twice, as rootView and as phoneTakeoverBackground.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class NativeIndexPhoneTakeoverRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bullet;

  @NonNull
  public final LinearLayout liveUpdates;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than
   * searching for a child, so a change to this view changes the root.
   */
  @NonNull
  public final LinearLayout phoneTakeoverBackground;

  @NonNull
  public final TextView phoneTakeoverRowIndexTitle;

  @NonNull
  public final View pipe;

  @NonNull
  public final TextView takeoverPhoneDescription;

  @NonNull
  public final ImageView takeoverPhoneLargeImage;

  @NonNull
  public final TextView takeoverPhoneLeadIn;

  @NonNull
  public final TextView tvLiveUpdates;

  public NativeIndexPhoneTakeoverRowBinding(@NonNull LinearLayout rootView, @NonNull View bullet,
      @NonNull LinearLayout liveUpdates, @NonNull LinearLayout phoneTakeoverBackground,
      @NonNull TextView phoneTakeoverRowIndexTitle, @NonNull View pipe,
      @NonNull TextView takeoverPhoneDescription, @NonNull ImageView takeoverPhoneLargeImage,
      @NonNull TextView takeoverPhoneLeadIn, @NonNull TextView tvLiveUpdates) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.liveUpdates = liveUpdates;
    this.phoneTakeoverBackground = phoneTakeoverBackground;
    this.phoneTakeoverRowIndexTitle = phoneTakeoverRowIndexTitle;
    this.pipe = pipe;
    this.takeoverPhoneDescription = takeoverPhoneDescription;
    this.takeoverPhoneLargeImage = takeoverPhoneLargeImage;
    this.takeoverPhoneLeadIn = takeoverPhoneLeadIn;
    this.tvLiveUpdates = tvLiveUpdates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeIndexPhoneTakeoverRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row comes back detached, with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeIndexPhoneTakeoverRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: false keeps the parent only as the source of layout params,
    // so the inflater returns the row root itself for bind, and any attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.native_index_phone_takeover_row, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this line throws NullPointerException, so a
      // caller that asks to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeIndexPhoneTakeoverRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.live_updates;
      LinearLayout liveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (liveUpdates == null) {
        break missingId;
      }

      // The root is used as the background with no lookup and no null check; a root that is not a
      // LinearLayout throws ClassCastException here, before the remaining ids are checked.
      LinearLayout phoneTakeoverBackground = (LinearLayout) rootView;

      id = R.id.phone_takeover_row_index_title;
      TextView phoneTakeoverRowIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTakeoverRowIndexTitle == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = ViewBindings.findChildViewById(rootView, id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.takeover_phone_description;
      TextView takeoverPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (takeoverPhoneDescription == null) {
        break missingId;
      }

      id = R.id.takeover_phone_large_image;
      ImageView takeoverPhoneLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (takeoverPhoneLargeImage == null) {
        break missingId;
      }

      id = R.id.takeover_phone_lead_in;
      TextView takeoverPhoneLeadIn = ViewBindings.findChildViewById(rootView, id);
      if (takeoverPhoneLeadIn == null) {
        break missingId;
      }

      id = R.id.tv_live_updates;
      TextView tvLiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdates == null) {
        break missingId;
      }

      return new NativeIndexPhoneTakeoverRowBinding((LinearLayout) rootView, bullet, liveUpdates,
          phoneTakeoverBackground, phoneTakeoverRowIndexTitle, pipe, takeoverPhoneDescription,
          takeoverPhoneLargeImage, takeoverPhoneLeadIn, tvLiveUpdates);
    }
    // id holds the last id tried, which is the first missing one. If bullet and live_updates are
    // found but the index title is not, the message names phone_takeover_row_index_title and the
    // checks after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
