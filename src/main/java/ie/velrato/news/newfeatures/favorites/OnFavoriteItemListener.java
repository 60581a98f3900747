/*
 * Host activity callback receiving the id of a tapped favourite.
 */
package ie.velrato.news.newfeatures.favorites;

public interface OnFavoriteItemListener {

    void onFavoriteSelected(String showId);
}
