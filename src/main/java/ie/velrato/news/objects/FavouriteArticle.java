/*
 * Copies six fields from an Article when it is saved, so the saved list can be stored and shown
 * without the full article.
 */
package ie.velrato.news.objects;

import java.util.Objects;

/**
 * The part of an Article kept in the saved-stories list; stored with Gson in prefs
 * "favourites_list" and in the synced user data.
 */
public class FavouriteArticle {

    private String id;
    private String title;
    private String top_cat;
    private String thumbnail_refcode;
    private boolean live;
    private String icon;

    /**
     * Values are copied at save time, so later changes to the Article are not seen here.
     */
    public FavouriteArticle(Article article) {
        id = article.getId();
        title = article.getTitle();
        top_cat = article.getTopCat();
        thumbnail_refcode = article.getThumbnail_refcode();
        live = article.getLive();
        icon = article.getIcon();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** Never null: callers upper-case it directly. */
    public String getTopCat() {
        return top_cat == null ? "" : top_cat;
    }

    public String getThumbnail_refcode() {
        return thumbnail_refcode;
    }

    public boolean isLive() {
        return live;
    }

    /** gallery, audio, video or analysis. */
    public String getIcon() {
        return icon;
    }

    /**
     * Two copies are equal only when every stored field matches, so a saved story whose title
     * changed counts as a different entry.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FavouriteArticle)) {
            return false;
        }
        FavouriteArticle other = (FavouriteArticle) o;
        return live == other.live && Objects.equals(id, other.id) && Objects.equals(title, other.title)
                && Objects.equals(top_cat, other.top_cat) && Objects.equals(thumbnail_refcode, other.thumbnail_refcode)
                && Objects.equals(icon, other.icon);
    }

    /**
     * Hashes the id alone. This stays consistent with equals because equal objects share an id;
     * entries of one article with different titles share a bucket but are not equal.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
