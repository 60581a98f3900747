/*
 * Binds the account fragment layout, a RelativeLayout root with twenty named views: four buttons,
 * two progress bars, an image view, eight text views, two plain views, one LinearLayout and two
 * RelativeLayouts. inflate creates the tree from its resource and hands the root to bind. bind
 * resolves each view by id in a fixed order and passes all twenty, with the root, to the
 * constructor. Callers read the views through the final fields. Any missing id aborts binding with
 * a NullPointerException, so no partly filled instance is ever returned.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The inflated RelativeLayout itself, returned by getRoot. It is not one of the twenty looked-up
   * views.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button accountClearCache;

  @NonNull
  public final Button accountContactUs;

  @NonNull
  public final LinearLayout accountContentLayout;

  @NonNull
  public final ImageView accountImgUser;

  @NonNull
  public final Button accountManagePreferences;

  @NonNull
  public final ProgressBar accountProgress;

  /**
   * A second progress bar, separate from accountProgress, bound from
   * account_progress_read_offline.
   */
  @NonNull
  public final ProgressBar accountProgressReadOffline;

  @NonNull
  public final Button accountReadOffline;

  /**
   * Held as a plain View, so any view class placed under account_separator1 satisfies the binding.
   */
  @NonNull
  public final View accountSeparator1;

  @NonNull
  public final View accountSeparator2;

  @NonNull
  public final TextView accountTextAppVersion;

  @NonNull
  public final TextView accountTextCacheInfo;

  @NonNull
  public final TextView accountTextConfigVersion;

  @NonNull
  public final TextView accountTextPrivacy;

  @NonNull
  public final TextView accountTextUserDetail;

  @NonNull
  public final TextView accountTextUserName;

  @NonNull
  public final RelativeLayout accountViewAdd;

  /**
   * A RelativeLayout found by rl_account_read_offline, distinct from the accountReadOffline
   * button.
   */
  @NonNull
  public final RelativeLayout rlAccountReadOffline;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvMyAccount;

  /**
   * Parameter order matches the call at the end of bind. Many parameters share the TextView or
   * Button type, so reordering one side without the other would swap views without any compile
   * error.
   */
  public FragmentAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button accountClearCache, @NonNull Button accountContactUs,
      @NonNull LinearLayout accountContentLayout, @NonNull ImageView accountImgUser,
      @NonNull Button accountManagePreferences, @NonNull ProgressBar accountProgress,
      @NonNull ProgressBar accountProgressReadOffline, @NonNull Button accountReadOffline,
      @NonNull View accountSeparator1, @NonNull View accountSeparator2,
      @NonNull TextView accountTextAppVersion, @NonNull TextView accountTextCacheInfo,
      @NonNull TextView accountTextConfigVersion, @NonNull TextView accountTextPrivacy,
      @NonNull TextView accountTextUserDetail, @NonNull TextView accountTextUserName,
      @NonNull RelativeLayout accountViewAdd, @NonNull RelativeLayout rlAccountReadOffline,
      @NonNull TextView tvLogOut, @NonNull TextView tvMyAccount) {
    this.rootView = rootView;
    this.accountClearCache = accountClearCache;
    this.accountContactUs = accountContactUs;
    this.accountContentLayout = accountContentLayout;
    this.accountImgUser = accountImgUser;
    this.accountManagePreferences = accountManagePreferences;
    this.accountProgress = accountProgress;
    this.accountProgressReadOffline = accountProgressReadOffline;
    this.accountReadOffline = accountReadOffline;
    this.accountSeparator1 = accountSeparator1;
    this.accountSeparator2 = accountSeparator2;
    this.accountTextAppVersion = accountTextAppVersion;
    this.accountTextCacheInfo = accountTextCacheInfo;
    this.accountTextConfigVersion = accountTextConfigVersion;
    this.accountTextPrivacy = accountTextPrivacy;
    this.accountTextUserDetail = accountTextUserDetail;
    this.accountTextUserName = accountTextUserName;
    this.accountViewAdd = accountViewAdd;
    this.rlAccountReadOffline = rlAccountReadOffline;
    this.tvLogOut = tvLogOut;
    this.tvMyAccount = tvMyAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Adding it to the parent is
    // done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after any break, it still holds the id of
      // the view that was missing.
      id = R.id.account_clear_cache;
      // findChildViewById returns null rather than throwing when no view carries the id, which is
      // why each result is checked before moving on.
      Button accountClearCache = ViewBindings.findChildViewById(rootView, id);
      if (accountClearCache == null) {
        break missingId;
      }

      id = R.id.account_contact_us;
      Button accountContactUs = ViewBindings.findChildViewById(rootView, id);
      if (accountContactUs == null) {
        break missingId;
      }

      id = R.id.account_content_layout;
      LinearLayout accountContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountContentLayout == null) {
        break missingId;
      }

      id = R.id.account_img_user;
      ImageView accountImgUser = ViewBindings.findChildViewById(rootView, id);
      if (accountImgUser == null) {
        break missingId;
      }

      id = R.id.account_manage_preferences;
      Button accountManagePreferences = ViewBindings.findChildViewById(rootView, id);
      if (accountManagePreferences == null) {
        break missingId;
      }

      id = R.id.account_progress;
      ProgressBar accountProgress = ViewBindings.findChildViewById(rootView, id);
      if (accountProgress == null) {
        break missingId;
      }

      id = R.id.account_progress_read_offline;
      ProgressBar accountProgressReadOffline = ViewBindings.findChildViewById(rootView, id);
      if (accountProgressReadOffline == null) {
        break missingId;
      }

      id = R.id.account_read_offline;
      Button accountReadOffline = ViewBindings.findChildViewById(rootView, id);
      if (accountReadOffline == null) {
        break missingId;
      }

      // Separators are required like any other view: a layout without account_separator1 fails
      // binding even though the field is only a plain View.
      id = R.id.account_separator1;
      View accountSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (accountSeparator1 == null) {
        break missingId;
      }

      id = R.id.account_separator2;
      View accountSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (accountSeparator2 == null) {
        break missingId;
      }

      id = R.id.account_text_app_version;
      TextView accountTextAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (accountTextAppVersion == null) {
        break missingId;
      }

      id = R.id.account_text_cache_info;
      TextView accountTextCacheInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountTextCacheInfo == null) {
        break missingId;
      }

      id = R.id.account_text_config_version;
      TextView accountTextConfigVersion = ViewBindings.findChildViewById(rootView, id);
      if (accountTextConfigVersion == null) {
        break missingId;
      }

      id = R.id.account_text_privacy;
      TextView accountTextPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (accountTextPrivacy == null) {
        break missingId;
      }

      id = R.id.account_text_user_detail;
      TextView accountTextUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (accountTextUserDetail == null) {
        break missingId;
      }

      id = R.id.account_text_user_name;
      TextView accountTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (accountTextUserName == null) {
        break missingId;
      }

      id = R.id.account_view_add;
      RelativeLayout accountViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (accountViewAdd == null) {
        break missingId;
      }

      id = R.id.rl_account_read_offline;
      RelativeLayout rlAccountReadOffline = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountReadOffline == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_my_account;
      TextView tvMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAccount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all twenty lookups. A root of another
      // type throws a ClassCastException at this point.
      return new FragmentAccountBinding((RelativeLayout) rootView, accountClearCache,
          accountContactUs, accountContentLayout, accountImgUser, accountManagePreferences,
          accountProgress, accountProgressReadOffline, accountReadOffline, accountSeparator1,
          accountSeparator2, accountTextAppVersion, accountTextCacheInfo, accountTextConfigVersion,
          accountTextPrivacy, accountTextUserDetail, accountTextUserName, accountViewAdd,
          rlAccountReadOffline, tvLogOut, tvMyAccount);
    }
    // If the first eighteen lookups succeed and tv_log_out is absent, id still equals
    // R.id.tv_log_out. The message is "Missing required view with ID: " followed by that id's full
    // resource name, and tv_my_account is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
