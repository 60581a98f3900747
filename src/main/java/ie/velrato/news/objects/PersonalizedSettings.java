/*
 * Builds the flat row list for the section editor from the feeds and the stored favourite order.
 * It rebuilds the list in full after every change, so row indices taken before a change no longer
 * hold afterwards.
 */
package ie.velrato.news.objects;

import android.content.Context;

import ie.velrato.news.SettingsItem;
import ie.velrato.news.helpers.FavOrderingHelper;

import java.util.ArrayList;

/**
 * The rows of the section editor: the favourites first (rowType 2, in the stored order), then a
 * header (rowType 3, the parent label) before each run of the other feeds (rowType 1). Changes
 * are kept through FavOrderingHelper ("fav_ordering2").
 */
public class PersonalizedSettings {

    private final ArrayList<Feed> feeds;
    private final FavOrderingHelper favOrderingHelper;
    private final ArrayList<SettingsItem> items = new ArrayList<>();
    private int favCount;

    public PersonalizedSettings(ArrayList<Feed> feeds, Context context) {
        this.feeds = feeds;
        favOrderingHelper = new FavOrderingHelper(context);
        buildItems();
    }

    /**
     * Worked example: feeds A and B under news and C under sport, with B a favourite, give the
     * rows B(2), news(3), A(1), sport(3), C(1).
     */
    private void buildItems() {
        items.clear();
        ArrayList<String> favourites = new ArrayList<>();
        for (String name : favOrderingHelper.getFavItems()) {
            // A stored name with no feed of that label adds no row; the outer loop keeps the
            // stored order.
            for (Feed feed : feeds) {
                if (feed.getLabel().equals(name)) {
                    favourites.add(name);
                    items.add(new SettingsItem(name, true, 2));
                }
            }
        }
        // Rows 0 to favCount-1 are always the favourites.
        favCount = items.size();
        String header = null;
        for (Feed feed : feeds) {
            if (favourites.contains(feed.getLabel())) {
                continue;
            }
            // A header is added whenever the parent label differs from the previous non-favourite
            // feed's, so feeds of one parent must be adjacent or their header repeats.
            if (!feed.getParentLabel().equals(header)) {
                header = feed.getParentLabel();
                items.add(new SettingsItem(header, false, 3));
            }
            items.add(new SettingsItem(feed.getLabel(), false, 1));
        }
    }

    public int getTotalCount() {
        return items.size();
    }

    public SettingsItem getItemAtIndex(int index) {
        return items.get(index);
    }

    public int getFavCount() {
        return favCount;
    }

    public void updateFeedWithFavouriteValue(String label, boolean favourite) {
        if (favourite) {
            favOrderingHelper.addFavItem(label);
        } else {
            favOrderingHelper.removeFavItem(label);
        }
        buildItems();
    }

    /**
     * Positions count among the listed favourites, which come first; FavOrderingHelper's list may
     * also hold favourites that are not listed here, so the rows are found there by name.
     */
    public void favMovedToPosition(int from, int to) {
        // Both rows must be favourite rows, below favCount, so that their titles are found in the
        // stored list.
        favOrderingHelper.moveItem(favOrderingHelper.favItems.indexOf(items.get(from).title),
                favOrderingHelper.favItems.indexOf(items.get(to).title));
        buildItems();
    }
}
