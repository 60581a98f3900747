/*
 * Hosts the edit-my-feed screen: a two-page pager, Discover at position 0 and Organise at 1, with
 * a sliding tab strip above it. The host activity must implement OnEditMyFeedListener. Both pages
 * receive this fragment as their listener, and it forwards their callbacks to the activity, adding
 * the pager, adapter and tab strip on clicks. Selecting a page records its position and sends a
 * screen view and a general analytics event for that page. The feed count passed in the arguments
 * is appended to the Organise tab title.
 */
package ie.velrato.news.newfeatures.editMyFeed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ie.velrato.news.R;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.slidingtabstrip.SlidingTabLayout2;

public class EditFeedFragment extends Fragment implements OnEditFeedListener {

    public EditMyFeedPagerAdapter mEditMyFeedPagerAdapter;
    public ViewPager mEditMyFeedPager;
    public OnEditMyFeedListener hostListener;
    public SlidingTabLayout2 mSlidingEditMyFeedTabLayout;
    /**
     * Zero means no count is shown in the Organise title.
     */
    public int feedCount = 0;

    public static EditFeedFragment getNewInstance(int size) {
        EditFeedFragment fragment = new EditFeedFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the count is still there when the fragment is recreated from
        // saved state.
        args.putInt("size", size);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Throws ClassCastException when the host does not implement OnEditMyFeedListener.
        hostListener = (OnEditMyFeedListener) context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_feed, null);

        // feed count shown in the organise tab title
        Bundle intent = getArguments();

        if(intent != null) {
            feedCount = intent.getInt("size", 0);
        }

        // Uses the child fragment manager, so the page fragments belong to this fragment.
        mEditMyFeedPagerAdapter = new EditMyFeedPagerAdapter(getChildFragmentManager());
        mEditMyFeedPager = view.findViewById(R.id.homepage_edit_my_feed);
        mEditMyFeedPager.setAdapter(mEditMyFeedPagerAdapter);

        // SLIDING TABS
        mSlidingEditMyFeedTabLayout = view.findViewById(R.id.sliding_tabs_index_edit_feed);
        mSlidingEditMyFeedTabLayout.setCustomTabView(R.layout.custom_slidingtabs_layout , R.id.text_id);
        mSlidingEditMyFeedTabLayout.setViewPager(mEditMyFeedPager);

        //add page listener to keep track of the item position.
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before tracking so getCurrentPosition matches the page being reported.
                mEditMyFeedPagerAdapter.setCurrentPosition(position);
                // Any position other than 0 is the Organise page.
                if(position == 0) {
                    dispatchSettingScreenView(EditFeedFragment.this, "rnn.myfeed.discover", "Discover");
                    AnalysticHelper.generalEventDispatcher("rnn.myfeed.discover", "Discover", "Discovering");
                }
                else {
                    dispatchSettingScreenView(EditFeedFragment.this, "rnn.myfeed.organise", "Organise");
                    AnalysticHelper.generalEventDispatcher("rnn.myfeed.organise", "Organise", "Organising");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mEditMyFeedPager.addOnPageChangeListener(onPageChangeListener);
        mSlidingEditMyFeedTabLayout.scrollToTab(0,0);

        return view;
    }

    /**
     * Static route to trackSettingScreenView, used from the anonymous page listener.
     */
    public static void dispatchSettingScreenView(EditFeedFragment fragment, String page, String screenTitle) {
        fragment.trackSettingScreenView(page, screenTitle);
    }

    public final void trackSettingScreenView(String page, String screenTitle) {
        AnalysticHelper.settingScreenView(page, screenTitle);
    }

    /**
     * Returns 0 until a page is selected, matching the pager's first page.
     */
    public int getCurrentPosition() {
        return mEditMyFeedPagerAdapter.getCurrentPosition();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Two fixed pages. Each getItem call creates a new instance and keeps it in the matching field.
     */
    public class EditMyFeedPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Latest instances made by the constructor or getItem; each getItem call for a position
         * replaces the matching field.
         */
        public DiscoverFragment discoverFragment;
        public OrganiseListFragment organiseFragment;
        public int currentPosition = 0;

        public void setCurrentPosition(int position){
            this.currentPosition = position;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public EditMyFeedPagerAdapter(FragmentManager fm) {
            super(fm);
            // Both pages exist with a listener from the start, so the fields are non-null before
            // the pager asks for pages.
            discoverFragment = DiscoverFragment.getNewInstance();
            discoverFragment.setListener(EditFeedFragment.this);

            organiseFragment = OrganiseListFragment.getNewInstance();
            organiseFragment.setListener(EditFeedFragment.this);
        }

        /** Pages restored after a recreation are new objects, not the two above: they get the listener too. */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Anything that is not a DiscoverFragment is cast as the Organise page, the only other
            // class getItem returns.
            Object page = super.instantiateItem(container, position);
            if (page instanceof DiscoverFragment) {
                ((DiscoverFragment) page).setListener(EditFeedFragment.this);
            } else {
                ((OrganiseListFragment) page).setListener(EditFeedFragment.this);
            }
            return page;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so every other position here is 1, the Organise page.
            if(position == 0){
                discoverFragment = DiscoverFragment.getNewInstance();
                discoverFragment.setListener(EditFeedFragment.this);
                return discoverFragment;
            } else {
                organiseFragment = OrganiseListFragment.getNewInstance();
                organiseFragment.setListener(EditFeedFragment.this);
                return organiseFragment;
            }
        }
        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as removed, so the pager
            // asks getItem for fresh pages that rebuild their lists.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch(position){
                case 0:
                    return getString(R.string.edit_my_feed_title_discover);
                case 1:
                    // Example: a feedCount of 5 gives the organise title followed by " (5)"; 0 or
                    // less gives the plain title.
                    if(getFeedCount(EditFeedFragment.this) > 0) {
                        return getString(R.string.edit_my_feed_title_organise) + " (" + getFeedCount(EditFeedFragment.this) + ")";
                    } else {
                        return getString(R.string.edit_my_feed_title_organise);
                    }
                default:
                    // There is no title outside the two pages.
                    return null;
            }
        }
    }

    public static int getFeedCount(EditFeedFragment editFeedFragment) {
        return editFeedFragment.feedCount;
    }

    @Override
    public void onItemPositionChanged() {
        // Passed straight to the host activity.
        hostListener.onItemPositionChanged();
    }

    @Override
    public void onMyFeedItemClicked(String title, boolean isChecked) {
        // Adds the pager, its adapter and the tab strip so the host can act on the pages and
        // titles.
        hostListener.onMyFeedItemClicked(title, isChecked, mEditMyFeedPager, mEditMyFeedPagerAdapter, mSlidingEditMyFeedTabLayout);
    }
}
