/*
 * Binds the views of the single-index action bar layout to typed fields. inflate builds the layout
 * and hands it to bind, which finds each required child by id and fails on the first one missing.
 * The root RelativeLayout also serves as articleMasthead.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ie.velrato.news.R;

public final class ActionBarSingleIndexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout articleMasthead;

  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView toolbarBtnAdd;

  @NonNull
  public final ImageView toolbarBtnBack;

  @NonNull
  public final CircleImageView toolbarImgAvatar;

  @NonNull
  public final TextView toolbarTitle;

  public ActionBarSingleIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleMasthead, @NonNull View shadow,
      @NonNull ImageView toolbarBtnAdd, @NonNull ImageView toolbarBtnBack,
      @NonNull CircleImageView toolbarImgAvatar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.articleMasthead = articleMasthead;
    this.shadow = shadow;
    this.toolbarBtnAdd = toolbarBtnAdd;
    this.toolbarBtnBack = toolbarBtnBack;
    this.toolbarImgAvatar = toolbarImgAvatar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSingleIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarSingleIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent provide layout
    // params, while actual attachment follows attachToParent.
    View root = inflater.inflate(R.layout.action_bar_single_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarSingleIndexBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found; the
    // labelled block lets every failure share the single throw below.
    missingId: {
      // The masthead is the root view itself, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      RelativeLayout articleMasthead = (RelativeLayout) rootView;

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_add;
      ImageView toolbarBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnAdd == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_back;
      ImageView toolbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnBack == null) {
        break missingId;
      }

      id = R.id.toolbar_img_avatar;
      CircleImageView toolbarImgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActionBarSingleIndexBinding((RelativeLayout) rootView, articleMasthead, shadow,
          toolbarBtnAdd, toolbarBtnBack, toolbarImgAvatar, toolbarTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
