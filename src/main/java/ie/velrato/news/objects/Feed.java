/*
 * Describes a section: where its articles come from, how its index is laid out, which ads it shows
 * and whether the user has made it a favourite. Gson fills the fields from the config. The setters
 * let code build a feed by hand or change its label, URL, index type, placements and favourite
 * flag. Feeds nest through subFeed, which the expandable list reads through the Parent interface,
 * so a feed with children shows as a collapsible group.
 */
package ie.velrato.news.objects;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the app, as listed under "feeds" in the config file (filled by Gson), or made at
 * run time for a tag, author or panel index. A feed without a parent has the parent label "null".
 */
public class Feed implements Parent<Feed> {

    private String label;
    private String feed;
    private String indexType;
    private boolean nativeIndex;
    private boolean panel;
    private String groupLabel;
    /**
     * The default applies when Gson builds the object through the no-argument constructor and the
     * key is missing.
     */
    private String parentLabel = "null";
    private boolean hasChildren;
    private boolean featured;
    private String visible;
    private boolean enableQuietTime;
    /**
     * Text rather than a number, so it must be parsed before use.
     */
    private String cacheTimeout;
    private String mostPopular;
    private Placement[] placements;
    private Placement[] nativeAds;
    private int[] adPattern;
    private int[] adPatternPhone;
    private int[] largeImagePattern;
    private Breakout breakout;
    private boolean favourite;
    /**
     * transient, so Gson neither reads nor writes it; it is null until setMostPopularArticles is
     * called.
     */
    private transient ArrayList<Article> mostPopularArticles;

    /**
     * Starts empty, so getChildList does not return null unless the field is replaced.
     */
    public List<Feed> subFeed = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public boolean isNativeIndex() {
        return nativeIndex;
    }

    /** True for a feed whose reply holds panels; the see-all screens' type "panel" is a plain list. */
    public boolean isPanel() {
        return panel;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public String getParentLabel() {
        return parentLabel;
    }

    public boolean hasChildren() {
        return hasChildren;
    }

    public boolean getFeatured() {
        return featured;
    }

    /** "default" for the feeds that are favourites until the user chooses their own. */
    public String getVisible() {
        return visible;
    }

    public boolean isEnableQuietTime() {
        return enableQuietTime;
    }

    /** Seconds, as text. */
    public String getCacheTimeout() {
        return cacheTimeout;
    }

    public String getMostPopular() {
        return mostPopular;
    }

    public Placement[] getPlacements() {
        return placements;
    }

    public void setPlacements(Placement[] placements) {
        this.placements = placements;
    }

    public Placement[] getNativeAds() {
        return nativeAds;
    }

    public int[] getAdPattern() {
        return adPattern;
    }

    public int[] getAdPatternPhone() {
        return adPatternPhone;
    }

    public int[] getLargeImagePattern() {
        return largeImagePattern;
    }

    public Breakout getBreakout() {
        return breakout;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public ArrayList<Article> getMostPopularArticles() {
        return mostPopularArticles;
    }

    public void setMostPopularArticles(ArrayList<Article> mostPopularArticles) {
        this.mostPopularArticles = mostPopularArticles;
    }

    /**
     * The expandable list takes these as the group's child rows.
     */
    @Override
    public List<Feed> getChildList() {
        return subFeed;
    }

    /**
     * Every group starts collapsed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    /**
     * An ad slot: name is "phone-" or "tablet-" plus banner, mpu or interstitial; display is
     * all, index, article or index-article; the ad tag holds "@ad_unit"; sizes are "WxH".
     */
    public static class Placement {
        private String name;
        private String display;
        private String adTag;
        private String[] sizes;

        public String getName() {
            return name;
        }

        public String getDisplay() {
            return display;
        }

        public String getAdTag() {
            return adTag;
        }

        public String[] getSizes() {
            return sizes;
        }
    }

    /** A strip from another feed (a URL) shown at a row position of the index. */
    public static class Breakout {
        private String feed;
        private String label;
        private int position;

        public String getFeed() {
            return feed;
        }

        public String getLabel() {
            return label;
        }

        public int getPosition() {
            return position;
        }
    }
}
