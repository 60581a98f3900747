/*
 * Builds the account screen and hands most taps to the hosting activity through
 * OnAccountItemListener. The screen shows the stored user's identity, the app and config versions,
 * the cache size, and one row per link supplied by the config. onAttach casts the host to the
 * listener. onCreateView binds the views with ButterKnife and then calls setupUi, which fills the
 * static parts and ends in updateSignInfos; that method switches between the signed-in and
 * signed-out layouts and runs again after sign-out. The bound view fields are only set between
 * onCreateView and the unbind in onDestroyView, so every UI method here must run inside that
 * window.
 */
package ie.velrato.news.newfeatures.account;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.squareup.picasso.Picasso;

import ie.velrato.news.ExternalBrowser.RTEExternalBrowserActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.Typefaces;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.nativearticle.util.Utils;
import ie.velrato.news.objects.ConfigFile;

public class AccountFragment extends Fragment {
    public static final String TAG = "AccountFragment";

    /**
     * Holds the binding returned in onCreateView; unbinding it sets every bound view field back to
     * null.
     */
    public Unbinder unbinder;

    /**
     * Assigned in onAttach from the host context; sign-in, sign-out, my-account and
     * offline-reading taps all go through it.
     */
    public OnAccountItemListener listener;
    @BindView(R.id.account_img_user)
    ImageView mImgUser;
    @BindView(R.id.account_progress_read_offline)
    ProgressBar mProgressReadOffline;
    @BindView(R.id.account_manage_preferences)
    Button mManagePreferences;

    @BindView(R.id.account_text_app_version)
    TextView mTextAppVersion;
    @BindView(R.id.account_text_config_version)
    TextView mTextConfigVersion;
    @BindView(R.id.account_progress)
    ProgressBar mProgress;
    @BindView(R.id.account_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.account_contact_us)
    TextView mTextContactUs;
    @BindView(R.id.account_text_user_name)
    TextView mTextUserName;
    @BindView(R.id.account_text_user_detail)
    TextView mTextUserDetail;
    @BindView(R.id.account_text_cache_info)
    TextView mTextCacheInfo;
    @BindView(R.id.tv_log_out)
    TextView mTextLogOut;
    @BindView(R.id.tv_my_account)
    TextView mTextMyAccount;
    @BindView(R.id.account_separator1)
    View mAccSeparator1;
    @BindView(R.id.account_separator2)
    View mAccSeparator2;

    /**
     * Mirrors the outcome of the last updateSignInfos call: true only when a non-empty user ID was
     * stored at that moment.
     */
    public boolean signedIn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_account, null);
        // Binding must come before setupUi because setupUi and updateSignInfos write straight into
        // the bound fields.
        unbinder = ButterKnife.bind(this, fragmentView);
        setupUi();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so showReadOfflineProgress,
        // hideReadOfflineProgress and updateSignInfos must not be called until the next
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * The ids listed here must match the ones the binding class attaches click listeners to, or
     * taps on a missing id never reach this switch.
     */
    @OnClick({R.id.account_contact_us, R.id.account_clear_cache, R.id.account_view_add, R.id.account_read_offline, R.id.tv_log_out, R.id.tv_my_account, R.id.account_manage_preferences})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_contact_us:
                // ACTION_SENDTO with a mailto URI is handled only by email apps; when none is
                // installed the exception is swallowed and the tap does nothing.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.putExtra(Intent.EXTRA_SUBJECT, "Headlines app support");
                i.setData(Uri.parse("mailto:support@mail.example"));
                try {
                    getContext().startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    // no email app to handle
                }
                break;
            case R.id.account_clear_cache:
                // Only the positive button clears the cache; the cancel button's null listener
                // just dismisses the dialog.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.account_msg_delete_cache)
                        .setPositiveButton(R.string.label_continue, (dialog, which) -> deleteCacheConfirmed(dialog, which))
                        .setNegativeButton(R.string.label_cancel, null)
                        .show();
                break;
            case R.id.account_manage_preferences:
                // Creates a fresh SDK instance on each tap and opens its preference center over
                // the hosting activity; requireContext and requireActivity throw if the fragment
                // is detached.
                new OTPublishersHeadlessSDK(requireContext()).showPreferenceCenterUI(requireActivity());
                break;
            case R.id.account_view_add:
                listener.signInTapped();
                break;
            case R.id.account_read_offline:
                listener.offlineReadingSelected();
                break;
            case R.id.tv_log_out:
                listener.signOutTapped();
                // Re-reads the stored user ID, so the signed-out layout appears only if
                // signOutTapped has already cleared it by the time it returns.
                updateSignInfos();
                break;
            case R.id.tv_my_account:
                listener.myAccountTapped();
                break;
        }
    }

    /**
     * Runs only from the dialog's positive button; the label is set to a fixed zero size instead
     * of being measured again.
     */
    private void deleteCacheConfirmed(DialogInterface dialog, int which) {
        Utils.deleteCache(getContext());
        mTextCacheInfo.setText("0 B");
    }

    /**
     * Called by the host while offline content is being fetched; paired with
     * hideReadOfflineProgress, which uses GONE so the spinner takes no space.
     */
    public void showReadOfflineProgress() {
        mProgressReadOffline.setVisibility(View.VISIBLE);
    }

    public void hideReadOfflineProgress() {
        mProgressReadOffline.setVisibility(View.GONE);
    }

    /**
     * If the application has no config, the versions, spinner tint and link rows are skipped, but
     * the cache size and sign-in state are still filled. Each call appends link rows to
     * mContentLayout, so it is meant to run once per created view.
     */
    public void setupUi() {
        RNA application = (RNA) getActivity().getApplication();
        ConfigFile configFile = application.getConfigFile();

        if (configFile != null) {
            // Version info
            String version = "";
            // Looks up the installed package's version name; if the lookup fails the label is set
            // to an empty string.
            try {
                PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(
                        getActivity().getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            mTextAppVersion.setText(version);
            mTextConfigVersion.setText(configFile.getVersion());

            // Tints the indeterminate spinner's drawable with the header colour, using SRC_IN so
            // only its drawn pixels take the colour.
            mProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.header_blue), PorterDuff.Mode.SRC_IN);

            if (configFile.getAbout() != null) {
                // Add links
                if (configFile.getAbout().links != null) {
                    Context context = getContext();
                    if (configFile.getAbout().links != null) {
                        Typeface robotoBold = Typefaces.get(context, "roboto_bold");
                        // Each link adds a text row and then a divider to the end of the content
                        // layout, in config order, so N links add 2N children.
                        for (final ConfigFile.About.Link link : configFile.getAbout().links) {
                            TextView textViewLink = new TextView(context);
                            textViewLink.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            textViewLink.setTextColor(Color.parseColor("#000000"));
                            textViewLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                            textViewLink.setTypeface(robotoBold);
                            textViewLink.setText(link.name);
                            textViewLink.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                            TypedValue outValue = new TypedValue();
                            // Resolves the theme's selectableItemBackground so each link row shows
                            // the standard press feedback.
                            context.getTheme().
                                    resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                            textViewLink.setBackgroundResource(outValue.resourceId);
                            // Converts 15dp to pixels for the side padding; at density 2.0 that is
                            // 30 px. The row height of 40dp becomes 80 px and the 1dp divider
                            // becomes 2 px. The divider margins reuse the same value, so it lines
                            // up with the text.
                            int deviceWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, getResources().getDisplayMetrics());
                            textViewLink.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics()));
                            textViewLink.setPadding(deviceWidth, 0, deviceWidth, 0);
                            // Each lambda captures its own loop variable, so every row opens its
                            // own link.
                            textViewLink.setOnClickListener((View v) -> openLink(link, v));
                            mContentLayout.addView(textViewLink);
                            View divider = new View(getContext());
                            int divHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, divHeight);
                            layoutParams.leftMargin = (deviceWidth);
                            layoutParams.rightMargin = deviceWidth;
                            divider.setLayoutParams(layoutParams);
                            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.drawer_item_divider));
                            mContentLayout.addView(divider);
                        }
                    }
                }
            }
        }
        // Cache info
        mTextCacheInfo.setText(Utils.getCacheSizeInfo(getContext()));
        // Runs last so the sign-in block reflects the current preferences even when there is no
        // config.
        updateSignInfos();
    }

    /**
     * Switches the header, the My Account and Log Out rows, and both separators between two
     * states, using only the stored user ID.
     */
    public void updateSignInfos() {
        RTEPrefs prefs = RTEPrefs.getInstance(getContext());

        // Check if user ID is present
        if (TextUtils.isEmpty(prefs.getUserID())) {
            signedIn = false;
            mTextUserName.setText(R.string.account_lbl_add_account);
            mTextUserDetail.setText(R.string.account_lbl_add_account_detail);
            mTextMyAccount.setVisibility(View.GONE);
            mTextLogOut.setVisibility(View.GONE);
            mAccSeparator1.setVisibility(View.GONE);
            mAccSeparator2.setVisibility(View.GONE);
        } else {
            signedIn = true;
            mTextUserName.setText(prefs.getUserInfoDisplayName());
            mTextUserDetail.setText(prefs.getUserInfoEmail());
            mTextMyAccount.setVisibility(View.VISIBLE);
            mTextLogOut.setVisibility(View.VISIBLE);
            mAccSeparator1.setVisibility(View.VISIBLE);
            mAccSeparator2.setVisibility(View.VISIBLE);
            try {
                // A null photo value makes isEmpty throw a NullPointerException, which the catch
                // below absorbs, so the avatar is simply not loaded.
                if (!prefs.getUserInfoPhoto().isEmpty())
                    Picasso.with(getActivity()).load(prefs.getUserInfoPhoto()).into(mImgUser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // listeners
        mTextMyAccount.setOnClickListener(this::onMyAccountClicked);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message naming that host.
            listener = (OnAccountItemListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnAccountItemListener");
        }
    }

    private void openLink(ConfigFile.About.Link link, View v) {
        // Opens the link's URL in the in-app browser activity on top of the hosting activity.
        RTEExternalBrowserActivity.displayRTEExternalBrowerActivty(getActivity(), link.url);
    }

    /**
     * Takes no arguments; all content comes from the application config and preferences once the
     * view is created.
     */
    public static AccountFragment getNewInstance() {
        AccountFragment newInstance = new AccountFragment();
        return newInstance;
    }

    /**
     * Used as a method reference in updateSignInfos, so the My Account row calls the listener
     * directly.
     */
    private void onMyAccountClicked(View v) {
        listener.myAccountTapped();
    }

}
