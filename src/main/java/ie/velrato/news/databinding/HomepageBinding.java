/*
 * Binds the homepage layout, which is inflated into a parent the caller supplies rather than
 * returned as a standalone tree. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns that parent and every lookup searches within it. bind checks
 * seventeen required IDs in a fixed order and throws on the first one not found, naming it. A
 * returned binding therefore has every field set, including the drawer, both toolbars, the two web
 * views and the category view pager.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;
import ie.velrato.news.category.RTECategoryViewPager;

public final class HomepageBinding implements ViewBinding {
  /**
   * Declared as plain View rather than a layout class, because after inflate it is the parent
   * ViewGroup the caller passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout FragmentContainer;

  @NonNull
  public final FrameLayout LiveContainer;

  @NonNull
  public final WebView aboutWebview;

  @NonNull
  public final Button buttonSignOut;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final WebView favouritesWebview;

  @NonNull
  public final RelativeLayout homepageMainLayout;

  /**
   * The generic lookup is cast to this field's type at assignment, so a view with this ID that is
   * not an RTECategoryViewPager fails with ClassCastException.
   */
  @NonNull
  public final RTECategoryViewPager homepageViewpager;

  @NonNull
  public final RelativeLayout layer;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final RelativeLayout relativeLayoutSignIn;

  @NonNull
  public final Toolbar secondaryToolbar;

  @NonNull
  public final ImageView secondaryToolbarMenu;

  @NonNull
  public final TextView secondaryToolbarTextAction;

  @NonNull
  public final TextView secondaryToolbarTitle;

  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView toolbarBtnAdd;

  /**
   * Takes views that were already found; the argument order must match bind's call, and nothing
   * here checks that they share one tree.
   */
  public HomepageBinding(@NonNull View rootView, @NonNull FrameLayout FragmentContainer,
      @NonNull FrameLayout LiveContainer, @NonNull WebView aboutWebview,
      @NonNull Button buttonSignOut, @NonNull DrawerLayout drawerLayout,
      @NonNull WebView favouritesWebview, @NonNull RelativeLayout homepageMainLayout,
      @NonNull RTECategoryViewPager homepageViewpager, @NonNull RelativeLayout layer,
      @NonNull Toolbar mainToolbar, @NonNull RelativeLayout relativeLayoutSignIn,
      @NonNull Toolbar secondaryToolbar, @NonNull ImageView secondaryToolbarMenu,
      @NonNull TextView secondaryToolbarTextAction, @NonNull TextView secondaryToolbarTitle,
      @NonNull View shadow, @NonNull ImageView toolbarBtnAdd) {
    this.rootView = rootView;
    this.FragmentContainer = FragmentContainer;
    this.LiveContainer = LiveContainer;
    this.aboutWebview = aboutWebview;
    this.buttonSignOut = buttonSignOut;
    this.drawerLayout = drawerLayout;
    this.favouritesWebview = favouritesWebview;
    this.homepageMainLayout = homepageMainLayout;
    this.homepageViewpager = homepageViewpager;
    this.layer = layer;
    this.mainToolbar = mainToolbar;
    this.relativeLayoutSignIn = relativeLayoutSignIn;
    this.secondaryToolbar = secondaryToolbar;
    this.secondaryToolbarMenu = secondaryToolbarMenu;
    this.secondaryToolbarTextAction = secondaryToolbarTextAction;
    this.secondaryToolbarTitle = secondaryToolbarTitle;
    this.shadow = shadow;
    this.toolbarBtnAdd = toolbarBtnAdd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here requires a parent, because the layout's views are attached straight
   * into it.
   */
  @NonNull
  public static HomepageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard, because @NonNull is not enforced at runtime for Java callers.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the views to parent; bind then
    // receives parent itself, not a separate layout root.
    inflater.inflate(R.layout.homepage, parent);
    return bind(parent);
  }

  @NonNull
  public static HomepageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the first missing ID in the listed
    // order.
    missingId: {
      id = R.id.FragmentContainer;
      FrameLayout FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (FragmentContainer == null) {
        break missingId;
      }

      id = R.id.LiveContainer;
      FrameLayout LiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (LiveContainer == null) {
        break missingId;
      }

      id = R.id.about_webview;
      WebView aboutWebview = ViewBindings.findChildViewById(rootView, id);
      if (aboutWebview == null) {
        break missingId;
      }

      id = R.id.button_sign_out;
      Button buttonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOut == null) {
        break missingId;
      }

      // Looked up rather than cast from rootView, because rootView here is the caller's parent and
      // not the layout's own top view.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.favourites_webview;
      WebView favouritesWebview = ViewBindings.findChildViewById(rootView, id);
      if (favouritesWebview == null) {
        break missingId;
      }

      id = R.id.homepage_main_layout;
      RelativeLayout homepageMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageMainLayout == null) {
        break missingId;
      }

      id = R.id.homepage_viewpager;
      RTECategoryViewPager homepageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homepageViewpager == null) {
        break missingId;
      }

      id = R.id.layer;
      RelativeLayout layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.relative_layout_sign_in;
      RelativeLayout relativeLayoutSignIn = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSignIn == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar;
      Toolbar secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbar == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar_menu;
      ImageView secondaryToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbarMenu == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar_text_action;
      TextView secondaryToolbarTextAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbarTextAction == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar_title;
      TextView secondaryToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbarTitle == null) {
        break missingId;
      }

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

      return new HomepageBinding(rootView, FragmentContainer, LiveContainer, aboutWebview,
          buttonSignOut, drawerLayout, favouritesWebview, homepageMainLayout, homepageViewpager,
          layer, mainToolbar, relativeLayoutSignIn, secondaryToolbar, secondaryToolbarMenu,
          secondaryToolbarTextAction, secondaryToolbarTitle, shadow, toolbarBtnAdd);
    }
    // Reached only by a break; the resource name such as the drawer_layout entry is put into the
    // message instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
