/*
 * Callbacks that each Discover page sends to the fragment that holds it.
 */
package ie.velrato.news.newfeatures.editMyFeed;

public interface OnEditFeedListener {

    void onItemPositionChanged();

    void onMyFeedItemClicked(String title, boolean isChecked);
}
