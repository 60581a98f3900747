/*
 * Host-activity callbacks for side menu choices: a feed position, a sub-section label, and four
 * fixed screens.
 */
package ie.velrato.news.newfeatures.sideMenu;

public interface OnCategorySelectedListener {
    void onCategorySelected(int position);

    void onSubSectionSelected(String feedLabel);

    void onSettingsSelected();

    void onNotificationsSelected();

    void onSavedStoriesSelected();

    void onEditMyFeedSelected();
}
