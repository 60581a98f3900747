/*
 * Models one announcement read from a JSON object: its type, text, pipe-separated button labels,
 * action, counter and reminder state, with subclasses adding type-specific data. The constructor
 * fills the fields and splits the options into the list that the three button getters read.
 * Reminders work as a cycle: startReminder stores a due time a set number of days ahead and turns
 * the flag on, shouldRemindNow compares that time with the clock, and stopReminder turns the flag
 * off. The serialized key names match the keys the constructor reads, so a stored copy can be
 * rebuilt through the same constructor.
 */
package ie.velrato.news.Announcements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Announcement {

    @SerializedName("type")
    protected String mType;

    @SerializedName("text")
    protected String mText;

    @SerializedName("options")
    protected String mOptions;

    /**
     * Filled from mOptions by parseOptions rather than read from JSON directly.
     */
    @Expose(deserialize = false, serialize = false)
    protected ArrayList<String> mOptionsArray;

    @SerializedName("action")
    protected String mAction;

    @SerializedName("remind-interval")
    protected int mReminerInterval;

    @SerializedName("counter")
    protected int mCounter;

    // has a reminder been set up for this announcement?
    @SerializedName("shouldshowreminder")
    protected boolean mShouldShowReminder = false;

    // date at which the reminder should be shown
    @SerializedName("timetoremindat")
    protected String mTimeToRemindAt;

    /**
     * Type, text and options are required, and getString throws JSONException when any of them is
     * absent. The other keys are optional, so a missing counter or interval becomes 0 and a
     * missing reminder flag becomes false.
     */
    public Announcement(JSONObject jsonObject) throws JSONException {

        mType = jsonObject.getString("type");
        mText = jsonObject.getString("text");
        mOptions = jsonObject.getString("options");

        if (mOptions != null) {
            parseOptions(mOptions);
        }

        mAction = jsonObject.optString("action", null);

        mReminerInterval = jsonObject.optInt("remind-interval");
        mCounter = jsonObject.optInt("counter");

        mShouldShowReminder = jsonObject.optBoolean("shouldshowreminder");

        mTimeToRemindAt = jsonObject.optString("timetoremindat");
    }

    /**
     * If either announcement is null the result is false. Counters of 3 against 2 give true, while
     * equal counters give false, so sending the same counter again never reopens the dialog.
     */
    public static Boolean isNewAnnoucement(Announcement _newAnnouncememt, Announcement _oldAnnouncement) {

        if (_newAnnouncememt != null && _oldAnnouncement != null) {
            // only show announcement dialog if the new counter is > an the old counter
            if (_newAnnouncememt.getCounter() > _oldAnnouncement.getCounter())
                return true;
        }
        return false;
    }

    /**
     * The list is reused across calls and cleared first, so no options from an earlier parse
     * remain. Splitting "Update|Cancel|Later" gives three entries; the pipe is escaped because
     * split takes a regular expression.
     */
    public final void parseOptions(String _options) {

        if (mOptionsArray == null)
            mOptionsArray = new ArrayList<>();
        else
            mOptionsArray.clear();
        if (_options != null) {
            String[] optionsArray = _options.split("\\|");

            for (String option : optionsArray) {
                mOptionsArray.add(new String(option));
            }
        }
    }

    public ArrayList<String> getOptions() {
        return mOptionsArray;
    }

    public String getAction() {
        return mAction;
    }

    public int getCounter() {
        return mCounter;
    }

    public String getText() {
        return mText;
    }

    public String getType() {
        return mType;
    }

    /**
     * Labels are taken by position: the first entry here, the second and third in the next two
     * getters. Each returns null when the list is shorter, so "OK|Cancel" leaves the third button
     * null.
     */
    public String getButton1Text() {
        if (mOptionsArray != null && mOptionsArray.size() > 0)
            return mOptionsArray.get(0);
        else
            return null;
    }

    public String getButton2Text() {
        if (mOptionsArray != null && mOptionsArray.size() > 1)
            return mOptionsArray.get(1);
        else
            return null;
    }

    public String getButton3Text() {
        if (mOptionsArray != null && mOptionsArray.size() > 2)
            return mOptionsArray.get(2);
        else
            return null;
    }

    /*
        shouldRemindNow
        Description:
                        returns true if the time, in which should be shown now
                        NOTE: there may not be an annoucement remindered setup.
                              make sure to chcek isReminderSetup()
        Return: true if time is now, otherwise false
     */
    public boolean shouldRemindNow() {
        if (!mShouldShowReminder)
            return false;

        if (mTimeToRemindAt != null) {
            Date today = new Date();

            // Uses the same pattern that startReminder writes with, so a time it stored parses
            // back.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

            // A stored time that cannot be parsed counts as not due and gives false instead of
            // throwing.
            try {
                Date remindDate = simpleDateFormat.parse(mTimeToRemindAt);
                // The reminder is due only once the current time is strictly later than the stored
                // time.
                if (today.after(remindDate))
                    return true;
            } catch (ParseException e) {

            }

        }
        return false;

    }

    /*
        startReminder

        Description:    sets up a reminder for an annoucement.
                        NOTE: the reminder time is only setup at this point!
     */
    public void startReminder() {
        Date today = new Date();
        if (mTimeToRemindAt != null) {
            mTimeToRemindAt = null;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // The interval is added in days: 7 sets the due time a week from now, and 0 makes it due
        // almost at once.
        c.add(Calendar.DATE, mReminerInterval);

        Date remindTodaysDate = new Date(c.getTimeInMillis());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        mTimeToRemindAt = simpleDateFormat.format(remindTodaysDate);

        if (mTimeToRemindAt != null) {
            // should remind the user after interval days have passed
            mShouldShowReminder = true;
        }
    }

    public static String getAnnoucementsJSONTag() {
        return "announcements";
    }

    public static String getTypeNameJSONTag() {
        return "type";
    }

    public int getReminerInterval() {
        return mReminerInterval;
    }

    public boolean isReminderSetup() {
        return mShouldShowReminder;
    }

    /**
     * Only the flag is cleared and the stored time stays, which is enough for shouldRemindNow to
     * return false.
     */
    public void stopReminder() {
        mShouldShowReminder = false;
    }
}
