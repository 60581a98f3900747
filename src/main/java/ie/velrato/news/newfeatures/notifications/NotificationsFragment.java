/*
 * Shows a master push switch above one row per push option from the app's config file, each row
 * with its own switch and tinted label. onCreateView sets the master switch from whether push is
 * disabled and builds the rows in setupUi; turning the master off disables push, writes every
 * option off and rebuilds the rows dimmed. Row clicks flip that option in shared preferences and
 * turn the master back on when enabling. After each batch of writes the host, cast to
 * OnPushSettingsChangedListener in onAttach, is told only if the helper reports a non-empty
 * difference.
 */
package ie.velrato.news.newfeatures.notifications;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.PushNotificationSettingsHelper;
import ie.velrato.news.objects.ConfigFile;
import ie.velrato.news.push.PushNotificationFactory;

public class NotificationsFragment extends Fragment{

    public static final String TAG = "NotificationsFragment";

    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.notifications_switch)
    SwitchCompat mSwitch;

    /**
     * Created in onCreateView and released in onDestroyView; the bound view fields are null after
     * that.
     */
    public Unbinder binder;
    public OnPushSettingsChangedListener settingsListener;

    public NotificationsFragment() {
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The hosting context must implement the listener, or attaching fails with a
        // ClassCastException naming the context.
        try {
            settingsListener = (OnPushSettingsChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPushSettingsChangedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the root's XML layout parameters are not applied by this call.
        View view = inflater.inflate(R.layout.fragment_notifications, null);
        // Binding comes before setChecked so mSwitch exists, and it attaches the switch listener,
        // so the next line runs onSwitchChanged whenever it changes the switch's current state.
        binder = ButterKnife.bind(this,view);

        PushNotificationSettingsHelper pushNotificationSettingsHelper = new PushNotificationSettingsHelper(getActivity());
        pushNotificationSettingsHelper.generateOriginalSettings();
        mSwitch.setChecked(!pushNotificationSettingsHelper.isPushDisabled());

        //We call this to setup the UI
        setupUi();

        return view;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // Clears the bound fields and the master switch's listener; a second unbind throws
        // IllegalStateException.
        binder.unbind();
    }

    @OnCheckedChanged(R.id.notifications_switch)
    public void onSwitchChanged(boolean isOn) {

        // Turning on writes nothing; it only rebuilds the rows so they drop the 0.4 alpha used
        // while the master is off.
        if(isOn) {
            setupUi();
        } else {
            // Push is disabled before the per-option writes; the helper is primed with
            // generateOriginalSettings before any write, as everywhere in this class, and its
            // difference is checked after them.
            PushNotificationFactory.getInstance(getContext()).disablePush();

            RNA app = (RNA) getActivity().getApplication();
            ConfigFile.Push[] pushOptions = app.getConfigFile().getPushSettings();

            PushNotificationSettingsHelper pushNotificationSettingsHelper = new PushNotificationSettingsHelper(getActivity());
            pushNotificationSettingsHelper.generateOriginalSettings();

            // A null or empty option list writes nothing.
            if ((pushOptions != null) && (pushOptions.length != 0)) {
                for (ConfigFile.Push pushOption : pushOptions) {
                    pushNotificationSettingsHelper.writePushSettingToSharedPrefsAndUpdateConfigFile(pushOption.getTag(), false);
                }
            }

            // The host hears about the change only when differenceInPushSettings returns a
            // non-empty string.
            if(!pushNotificationSettingsHelper.differenceInPushSettings().equals("")){
                settingsListener.pushSettingsChanged(pushNotificationSettingsHelper);
            }
            // The master is already unchecked here, so every rebuilt row gets alpha 0.4.
            setupUi();
        }
    }

    public void setupUi() {
        // Old rows are removed first so repeated calls do not stack duplicate rows.
        mContentLayout.removeAllViews();
        final RNA app = (RNA) getActivity().getApplication();
        final ConfigFile.Push[] pushOptions = app.getConfigFile().getPushSettings();

        final PushNotificationSettingsHelper pushNotificationSettingsHelper = new PushNotificationSettingsHelper(getActivity());
        pushNotificationSettingsHelper.generateOriginalSettings();

        if ((pushOptions != null) && (pushOptions.length != 0)) {

            for (final ConfigFile.Push pushOption : pushOptions) {
                // One row per option in config order, inflated without a parent and added to
                // mContentLayout at the end of each pass.
                View pushRow = LayoutInflater.from(getContext()).inflate(R.layout.row_notification_2020, null);
                TextView pushTag = pushRow.findViewById(R.id.row_notification_text);
                pushTag.setText(pushOption.getTag());
                final SwitchCompat rowSwitch = pushRow.findViewById(R.id.row_notification_switch);
                // The stored flag for the option's tag drives both the row switch and the label
                // colour: black when on, 60 percent black when off.
                boolean state = pushNotificationSettingsHelper.readPushSettingFromSharedPrefs(pushOption.getTag());
                rowSwitch.setChecked(state);

                if(state) {
                    pushTag.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                } else {
                    pushTag.setTextColor(ContextCompat.getColor(getContext(), R.color.black_60_percent));
                }

                // The description line is shown only when it is non-empty; otherwise the layout's
                // own visibility stays.
                if (!TextUtils.isEmpty(pushOption.getDescription())) {
                    TextView subText = pushRow.findViewById(R.id.row_notification_subtext);
                    subText.setText(pushOption.getDescription());
                    subText.setVisibility(View.VISIBLE);
                }

                // Each click builds a fresh helper and rereads the stored flag instead of using
                // the captured state, so successive clicks keep alternating.
                pushRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PushNotificationSettingsHelper pushNotificationSettingsHelper = new PushNotificationSettingsHelper(getActivity());
                        pushNotificationSettingsHelper.generateOriginalSettings();
                        boolean state = pushNotificationSettingsHelper.readPushSettingFromSharedPrefs(pushOption.getTag());
                        if (state) {
                            rowSwitch.setChecked(false);
                            pushNotificationSettingsHelper.writePushSettingToSharedPrefsAndUpdateConfigFile(pushOption.getTag(), false);
                            pushTag.setTextColor(ContextCompat.getColor(getContext(), R.color.black_60_percent));
                        } else {
                            rowSwitch.setChecked(true);
                            pushNotificationSettingsHelper.writePushSettingToSharedPrefsAndUpdateConfigFile(pushOption.getTag(), true);
                            // Enabling any option turns the master on; if it was off this runs
                            // onSwitchChanged(true), which rebuilds every row undimmed. Disabling
                            // an option leaves the master switch as it is.
                            mSwitch.setChecked(true);
                            pushTag.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        }
                        if(!pushNotificationSettingsHelper.differenceInPushSettings().equals("")){
                            settingsListener.pushSettingsChanged(pushNotificationSettingsHelper);
                        }
                    }
                });
                // Dimmed rows keep their click handler, so options can still be toggled while the
                // master is off.
                if(!mSwitch.isChecked()) {
                    pushRow.setAlpha(0.4f);
                }
                mContentLayout.addView(pushRow);
            }
        }
    }

    public static NotificationsFragment getNewInstance() {
        return new NotificationsFragment();
    }

}
