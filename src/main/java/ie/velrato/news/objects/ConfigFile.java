/*
 * Holds the app-wide settings read once from JSON. Gson writes the private fields by reflection,
 * matching each field name to a JSON key, and the rest of the app reads them back through the
 * getters. A key missing from the JSON leaves its field null, 0 or false, so callers see those
 * defaults. Getters hand out the stored arrays, lists and objects themselves, so a change made by
 * one caller is seen by every later caller; the Push entries are changed this way through
 * setSelected.
 */
package ie.velrato.news.objects;

import com.google.gson.JsonObject;

import ie.velrato.news.RNA;

import java.util.ArrayList;

/**
 * The app's configuration, filled by Gson from assets/config.json (see RNA): the feeds, the API
 * bases, push tags, messages, HTML fragments and display settings.
 */
public class ConfigFile {

    /**
     * Field names must stay as they are, because renaming one stops Gson filling it from its key.
     */
    private String version;
    private String baseUrl;
    private String apiBaseUrl;
    private String apiArticleBase;
    private String apiCategoryBase;
    private String apiTagBase;
    private String apiAuthorBase;
    private String apiTrackerUpdateBase;
    private String userDataUrl;
    private String playerBase;
    private String articleSearchString;
    private String articleRegex;
    private String messagesErrorGeneral;
    private String messagesOfflineGeneral;
    private String messagesLastMenuItem;
    private String analyticsLabelRteVsAn;
    private String sportsResultsLabel;
    /**
     * Raw HTML text, which the four fragment getters return unchanged.
     */
    private String articleHeaders;
    private String articleClosingHTML;
    private String indexHTML;
    private String indexClosingHTML;
    private int interstitialQuietTime;
    /**
     * An int, so a missing key reads as 0.
     */
    private int favouritesLimit;
    private String[] sideMenuGroupOrdering;
    private Feed.Placement[] pushPlacements;
    private Push[] pushSettings;
    private About about;
    private TakeOver takeOver;
    private TakeOver softTakeOver;
    /**
     * Kept as an untyped JsonObject, so its keys are read by the code that uses it rather than by
     * Gson's field matching.
     */
    private JsonObject announcements;
    /**
     * Gson keeps the order of the JSON array, so list order is config order.
     */
    private ArrayList<Feed> feeds;

    public String getVersion() {
        return version;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getApiArticleBase() {
        return apiArticleBase;
    }

    public String getApiCategoryBase() {
        return apiCategoryBase;
    }

    public String getApiTagBase() {
        return apiTagBase;
    }

    public String getApiAuthorBase() {
        return apiAuthorBase;
    }

    public String getApiTrackerUpdateBase() {
        return apiTrackerUpdateBase;
    }

    public String getUserDataUrl() {
        return userDataUrl;
    }

    public String getPlayerBase() {
        return playerBase;
    }

    public String getArticleSearchString() {
        return articleSearchString;
    }

    public String getArticleRegex() {
        return articleRegex;
    }

    public String getMessagesErrorGeneral() {
        return messagesErrorGeneral;
    }

    public String getMessagesOfflineGeneral() {
        return messagesOfflineGeneral;
    }

    public String getMessagesLastMenuItem() {
        return messagesLastMenuItem;
    }

    public String getAnalyticsLabelRteVsAn() {
        return analyticsLabelRteVsAn;
    }

    public String getSportsResultsLabel() {
        return sportsResultsLabel;
    }

    public String getArticleHeaders(RNA app) {
        return articleHeaders;
    }

    public String getArticleClosingHTML(RNA app) {
        return articleClosingHTML;
    }

    public String getIndexHTML(RNA app) {
        return indexHTML;
    }

    public String getIndexClosingHTML(RNA app) {
        return indexClosingHTML;
    }

    /** Seconds between two index-article interstitials; 0 means no wait. */
    public int getInterstitialQuietTime() {
        return interstitialQuietTime;
    }

    public int getFavouritesLimit() {
        return favouritesLimit;
    }

    public String[] getSideMenuGroupOrdering() {
        return sideMenuGroupOrdering;
    }

    public Feed.Placement[] getPushPlacements() {
        return pushPlacements;
    }

    public Push[] getPushSettings() {
        return pushSettings;
    }

    public About getAbout() {
        return about;
    }

    public TakeOver getTakeOver() {
        return takeOver;
    }

    public TakeOver getSoftTakeOver() {
        return softTakeOver;
    }

    /** The announcement (see Announcements/) the home screen shows when it is new or due again. */
    public JsonObject getAnnouncements() {
        return announcements;
    }

    public ArrayList<Feed> getFeeds() {
        return feeds;
    }

    /** A push tag the user can subscribe to. */
    public static class Push {
        private String tag;
        private String description;
        /**
         * Starts as the JSON value; setSelected changes only this in-memory object.
         */
        private boolean selected;

        public String getTag() {
            return tag;
        }

        public String getDescription() {
            return description;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Plain public fields that Gson fills from the links array.
     */
    public static class About {
        public ArrayList<Link> links;

        public static class Link {
            public String name;
            public String url;
        }
    }

    /** Colours of a (soft) takeover row, each a hex colour without "#". */
    public static class TakeOver {
        private String background;
        private String backgroundHighlight;
        private String text;
        private String textHighlight;

        public String getBackground() {
            return background;
        }

        public String getBackgroundHighlight() {
            return backgroundHighlight;
        }

        public String getText() {
            return text;
        }

        public String getTextHighlight() {
            return textHighlight;
        }
    }
}
