/*
 * Connects AccountFragment's annotated fields and its onViewClicked handler to the inflated
 * layout. The constructor finds each id in the source view, checks its type, and assigns it to the
 * target field. For every clickable id it also keeps the view and attaches a debouncing listener
 * that forwards to onViewClicked. unbind reverses all of this by clearing the fields, detaching
 * the listeners and dropping its own references, and it can succeed only once.
 */
package ie.velrato.news.newfeatures.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings are already cleared.
   */
  public AccountFragment target;

  /**
   * These click-target views are kept only so unbind can detach their listeners later.
   */
  public View viewManagePreferences;

  public View viewContactUs;

  public View viewLogOut;

  public View viewMyAccount;

  public View viewAccountAdd;

  public View viewReadOffline;

  public View viewClearCache;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    target.mImgUser = Utils.findRequiredViewAsType(source, R.id.account_img_user, "field 'mImgUser'", ImageView.class);
    target.mProgressReadOffline = Utils.findRequiredViewAsType(source, R.id.account_progress_read_offline, "field 'mProgressReadOffline'", ProgressBar.class);
    // Views that are both a field and a click target are looked up once and then cast, so the
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.account_manage_preferences, "field 'mManagePreferences' and method 'onViewClicked'");
    target.mManagePreferences = Utils.castView(view, R.id.account_manage_preferences, "field 'mManagePreferences'", Button.class);
    viewManagePreferences = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextAppVersion = Utils.findRequiredViewAsType(source, R.id.account_text_app_version, "field 'mTextAppVersion'", TextView.class);
    target.mTextConfigVersion = Utils.findRequiredViewAsType(source, R.id.account_text_config_version, "field 'mTextConfigVersion'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.account_progress, "field 'mProgress'", ProgressBar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.account_content_layout, "field 'mContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.account_contact_us, "field 'mTextContactUs' and method 'onViewClicked'");
    target.mTextContactUs = Utils.castView(view, R.id.account_contact_us, "field 'mTextContactUs'", TextView.class);
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.account_text_user_name, "field 'mTextUserName'", TextView.class);
    target.mTextUserDetail = Utils.findRequiredViewAsType(source, R.id.account_text_user_detail, "field 'mTextUserDetail'", TextView.class);
    target.mTextCacheInfo = Utils.findRequiredViewAsType(source, R.id.account_text_cache_info, "field 'mTextCacheInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'mTextLogOut' and method 'onViewClicked'");
    target.mTextLogOut = Utils.castView(view, R.id.tv_log_out, "field 'mTextLogOut'", TextView.class);
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_account, "field 'mTextMyAccount' and method 'onViewClicked'");
    target.mTextMyAccount = Utils.castView(view, R.id.tv_my_account, "field 'mTextMyAccount'", TextView.class);
    viewMyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The separators are plain View instances, so they are assigned without a cast.
    target.mAccSeparator1 = Utils.findRequiredView(source, R.id.account_separator1, "field 'mAccSeparator1'");
    target.mAccSeparator2 = Utils.findRequiredView(source, R.id.account_separator2, "field 'mAccSeparator2'");
    // These three ids have no field on the fragment; they are bound only for clicks, with a
    // description that mentions just the method.
    view = Utils.findRequiredView(source, R.id.account_view_add, "method 'onViewClicked'");
    viewAccountAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_read_offline, "method 'onViewClicked'");
    viewReadOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so it holds no views once its view has been destroyed.
    target.mImgUser = null;
    target.mProgressReadOffline = null;
    target.mManagePreferences = null;
    target.mTextAppVersion = null;
    target.mTextConfigVersion = null;
    target.mProgress = null;
    target.mContentLayout = null;
    target.mTextContactUs = null;
    target.mTextUserName = null;
    target.mTextUserDetail = null;
    target.mTextCacheInfo = null;
    target.mTextLogOut = null;
    target.mTextMyAccount = null;
    target.mAccSeparator1 = null;
    target.mAccSeparator2 = null;

    // Detaching each listener removes the view's path back to the fragment before the saved
    // reference is dropped.
    viewManagePreferences.setOnClickListener(null);
    viewManagePreferences = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewMyAccount.setOnClickListener(null);
    viewMyAccount = null;
    viewAccountAdd.setOnClickListener(null);
    viewAccountAdd = null;
    viewReadOffline.setOnClickListener(null);
    viewReadOffline = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
