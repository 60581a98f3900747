/*
 * Wraps the side menu layout, rooted in a RelativeLayout, and gives typed access to its footer,
 * category container, buttons, menu list and shadow image. Either inflate method ends in bind,
 * which can also take a view inflated elsewhere. bind tries eight ids in a fixed order and throws
 * on the first missing one, naming its resource, so every field of a binding it returns is set.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class NewSideMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout editMenuFooter;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final Button menuBtnAccount;

  @NonNull
  public final Button menuBtnEditMyFeed;

  /**
   * Unlike the other menu_btn fields this is a RelativeLayout, not a Button. bind casts the lookup
   * result to RelativeLayout, so the layout must declare this id on that type or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout menuBtnNotification;

  @NonNull
  public final Button menuBtnSaved;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ImageView menuShadow;

  public NewSideMenuLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editMenuFooter, @NonNull LinearLayout llCategories,
      @NonNull Button menuBtnAccount, @NonNull Button menuBtnEditMyFeed,
      @NonNull RelativeLayout menuBtnNotification, @NonNull Button menuBtnSaved,
      @NonNull RecyclerView menuList, @NonNull ImageView menuShadow) {
    this.rootView = rootView;
    this.editMenuFooter = editMenuFooter;
    this.llCategories = llCategories;
    this.menuBtnAccount = menuBtnAccount;
    this.menuBtnEditMyFeed = menuBtnEditMyFeed;
    this.menuBtnNotification = menuBtnNotification;
    this.menuBtnSaved = menuBtnSaved;
    this.menuList = menuList;
    this.menuShadow = menuShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the menu detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the returned view is the menu root; the parent only provides
    // layout params, and attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.new_side_menu_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSideMenuLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edit_menu_footer;
      RelativeLayout editMenuFooter = ViewBindings.findChildViewById(rootView, id);
      if (editMenuFooter == null) {
        break missingId;
      }

      id = R.id.ll_categories;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.menu_btn_account;
      // Each typed lookup is cast to its declared widget type, so a view with this id but a
      // different type throws ClassCastException instead of reaching the missing-id error.
      Button menuBtnAccount = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnAccount == null) {
        break missingId;
      }

      id = R.id.menu_btn_edit_my_feed;
      Button menuBtnEditMyFeed = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnEditMyFeed == null) {
        break missingId;
      }

      id = R.id.menu_btn_notification;
      RelativeLayout menuBtnNotification = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnNotification == null) {
        break missingId;
      }

      id = R.id.menu_btn_saved;
      Button menuBtnSaved = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnSaved == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.menu_shadow;
      ImageView menuShadow = ViewBindings.findChildViewById(rootView, id);
      if (menuShadow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight lookups pass.
      return new NewSideMenuLayoutBinding((RelativeLayout) rootView, editMenuFooter, llCategories,
          menuBtnAccount, menuBtnEditMyFeed, menuBtnNotification, menuBtnSaved, menuList,
          menuShadow);
    }
    // For example, if the footer, categories and account button exist but menu_btn_edit_my_feed
    // does not, id still holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
