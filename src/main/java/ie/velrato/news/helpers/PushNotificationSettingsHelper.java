/*
 * Keeps a user's per-tag push choices consistent across shared prefs, the config file held by the
 * application object, and the remote copy uploaded through GigyaHelper. Configured tags come from
 * the config file, while whether each tag is on is read from shared prefs. The combined write
 * methods update prefs and config file, re-derive the overall push on or off state from how many
 * tags are selected, and upload the settings. generateOriginalSettings records a snapshot that
 * differenceInPushSettings later compares against.
 */
package ie.velrato.news.helpers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import ie.velrato.news.RNA;
import ie.velrato.news.objects.ConfigFile;
import ie.velrato.news.push.PushNotificationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
    This class is for storing, writing, managing the push enabled configuration of a user.
    It is notified when user setting changes and updates everything accordingly. It includes:
    SharedPrefs, Gigya and the configuration file to ensure user settings are consistent.
 */
public class PushNotificationSettingsHelper {

    private static String TAG = "PushNotificationSettingsHelper";

    private RTEPrefs prefs;
    private Context context;

    // used to detect if the settings have changed since we entered the settings screen
    private Map<String, Boolean> originalSettings = new HashMap<>();

    public PushNotificationSettingsHelper(@NonNull Context context) {
        this.context = context;
        prefs = RTEPrefs.getInstance(context);
    }

    /**
     * Push is disabled exactly when no configured tag is enabled in prefs, e.g. turning off the
     * last selected tag disables it both in prefs and in the push factory.
     */
    private void updatePushEnabledState() {
        if (getArrayListOfSelectedPushTags().size() == 0) {
            if (prefs != null) {
                prefs.setPushDisabled(true);
            }
            PushNotificationFactory.getInstance(context).disablePush();
        } else {
            if (prefs != null) {
                prefs.setPushDisabled(false);
            }
            PushNotificationFactory.getInstance(context).enablePush();
        }
    }

    /**
     * Re-derives the enabled state first, then adds each non-empty tag to the push factory on a
     * new thread; this method only adds tags. The list is read later on that thread, so callers
     * should not change it afterwards.
     */
    private void registerPushTags(@NonNull final ArrayList<String> tags) {
        updatePushEnabledState();
        if (tags != null && tags.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String tag : tags) {
                        if (tag != null && !tag.isEmpty()) {
                            PushNotificationFactory.getInstance(context).addTag(tag);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Returns the tags whose selected flag differs from the snapshot, joined by colons, e.g. tags
     * a, b, c with a and c changed gives "a:c"; no change gives an empty string.
     * generateOriginalSettings must run first on this instance, because the map starts empty and
     * an absent tag would be unboxed from null.
     */
    public String differenceInPushSettings() {
        ConfigFile.Push[] pushSettings = ((RNA) context.getApplicationContext()).getConfigFile().getPushSettings();
        String differenceInSettings = "";
        if (pushSettings != null) {
            for (ConfigFile.Push pushSetting : pushSettings) {
                if (pushSetting == null || pushSetting.getTag() == null || pushSetting.getTag().isEmpty()) {
                    continue;
                }
                // Entries that generateOriginalSettings skipped are skipped here too, so get never
                // returns null for the tag below.
                if (pushSetting.isSelected() != originalSettings.get(pushSetting.getTag())) {
                    differenceInSettings += pushSetting.getTag() + ":";
                }
            }
        }
        // if a change occurred then remove final :
        if (!differenceInSettings.equals("")) {
            differenceInSettings = differenceInSettings.substring(0, differenceInSettings.length() - 1);
        }
        return differenceInSettings;
    }

    /**
     * Snapshots each non-empty tag's selected flag from the config file; calling it again
     * overwrites entries for tags still listed but keeps entries for tags no longer there.
     */
    public void generateOriginalSettings() {
        ConfigFile.Push[] pushSettings = ((RNA) context.getApplicationContext()).getConfigFile().getPushSettings();
        if (pushSettings != null) {
            for (ConfigFile.Push push : pushSettings) {
                if (push != null) {
                    String pushTag = push.getTag();
                    if (pushTag != null && !pushTag.isEmpty()) {
                        originalSettings.put(push.getTag(), push.isSelected());
                    }
                }
            }
        }
    }

    /**
     * Unlike the other readers, this one keeps empty tags and drops only null ones.
     */
    public ArrayList<String> getAllPushTagsInConfig() {
        ArrayList<String> tagList = new ArrayList<>();
        ConfigFile.Push[] pushSettings = ((RNA) context.getApplicationContext()).getConfigFile().getPushSettings();
        if (pushSettings != null) {
            for (ConfigFile.Push push : pushSettings) {
                if (push != null) {
                    String pushTag = push.getTag();
                    if (pushTag != null) {
                        tagList.add(pushTag);
                    }
                }
            }
        }

        return tagList;
    }

    /**
     * Tags keep config order, and a tag counts as selected from shared prefs, not from the config
     * file's own selected flag.
     */
    public ArrayList<String> getArrayListOfSelectedPushTags() {
        ArrayList<String> selectedPushTags = new ArrayList<>();
        ConfigFile.Push[] pushSettings = ((RNA) context.getApplicationContext()).getConfigFile().getPushSettings();
        if (pushSettings != null) {
            for (ConfigFile.Push push : pushSettings) {
                if (push != null) {
                    String pushName = push.getTag();
                    if (pushName != null && !pushName.isEmpty() && readPushSettingFromSharedPrefs(pushName)) {
                        selectedPushTags.add(push.getTag());
                    }
                }
            }
        }
        return selectedPushTags;
    }

    public boolean hasEntry(String s) {
        // This reader and the next two return false when prefs is missing.
        return prefs != null ? prefs.hasPushNotificationNameBeenRegistered(s) : false;
    }

    public boolean isPushDisabled() {
        return prefs != null ? prefs.isPushDisabled() : false;
    }

    public boolean readPushSettingFromSharedPrefs(String tag) {
        return prefs != null ? prefs.getPushNotificationEnabledState(tag) : false;
    }

    /**
     * Replaces the whole selection: every configured tag is switched off in prefs and config file,
     * then each given tag is switched on, even one not in the config. It does not upload, register
     * tags or update the overall enabled state.
     */
    public void setGigyaPushSetting(ArrayList<String> pushTags) {
        RNA app = (RNA) context.getApplicationContext();
        ArrayList<String> allTags = getAllPushTagsInConfig();
        for (String tag : allTags) {
            prefs.setPushNotification(tag, false);
            app.updateConfigFileWithPushSetting(tag, false);
        }

        for (String tag : pushTags) {
            prefs.setPushNotification(tag, true);
            app.updateConfigFileWithPushSetting(tag, true);
        }
    }

    public void writePushSettingToSharedPrefs(@NonNull String key, boolean enabled) {
        if (key != null && !key.isEmpty()) {
            prefs.setPushNotification(key, enabled);
        }
    }

    public void writePushSettingToSharedPrefsAndUpdateConfigFile(@NonNull String key, boolean enabled) {
        if (key != null && !key.isEmpty()) {
            prefs.setPushNotification(key, enabled);
            ((RNA) context.getApplicationContext()).updateConfigFileWithPushSetting(key, enabled);
            // Runs after prefs and config are written, so the push tags in the uploaded settings
            // already include this change.
            GigyaHelper.getInstance(context).uploadUserData();

            Log.i(TAG, "Writing push setting change : " + key + " is " + enabled);
            updatePushEnabledState();
        }
    }

    /**
     * Only turns tags on; tags not in the list keep their current state, and a null or empty list
     * does nothing. registerPushTags then updates the overall state and starts adding the tags to
     * the push factory before the upload.
     */
    public void writePushSettingsEnabledToSharedPrefsAndUpdateConfigFile(ArrayList<String> pushTags) {
        if (context == null || pushTags == null || pushTags.size() == 0) {
            return;
        }

        RNA app = (RNA) context.getApplicationContext();
        for (String tag : pushTags) {
            if (tag != null && !tag.isEmpty()) {
                if (prefs != null) {
                    prefs.setPushNotification(tag, true);
                }

                app.updateConfigFileWithPushSetting(tag, true);
            }
        }

        registerPushTags(pushTags);
        GigyaHelper.getInstance(context).uploadUserData();
    }

}
