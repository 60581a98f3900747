/*
 * Callbacks the edit-feed fragment sends to its host activity; the click variant also passes the
 * pager, its adapter and the tab strip.
 */
package ie.velrato.news.newfeatures.editMyFeed;

import androidx.viewpager.widget.ViewPager;

import ie.velrato.news.slidingtabstrip.SlidingTabLayout2;

public interface OnEditMyFeedListener {
    void onItemPositionChanged();

    void onMyFeedItemClicked(String title,
                             boolean isChecked,
                             ViewPager pager,
                             EditFeedFragment.EditMyFeedPagerAdapter adapter,
                             SlidingTabLayout2 tabLayout);
}
