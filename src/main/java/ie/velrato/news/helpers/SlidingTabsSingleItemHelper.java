/*
 * Wraps a title in a new ViewPager whose adapter reports exactly one page. The pager is built from
 * the activity's context and its support FragmentManager, but it is not added to any layout here.
 */
package ie.velrato.news.helpers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Builds a ViewPager holding a single page with the given title.
 */
public class SlidingTabsSingleItemHelper {

    public static ViewPager getViewPagerForTitle(String title, AppCompatActivity activity) {
        ViewPager viewPager = new ViewPager(activity);
        TitledPagerAdapter pagerAdapter = new TitledPagerAdapter(title, activity.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        return viewPager;
    }

    public static class TitledPagerAdapter extends FragmentPagerAdapter {

        public String title;

        public TitledPagerAdapter(String title, FragmentManager fm) {
            super(fm);

            this.title = title;
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title;
        }
    }
}
