/*
 * Shows a two-column side menu of feeds, with each parent feed expanded into its sub-feeds, and
 * reports the user's choices to the host activity. onCreate turns the feed names passed through
 * getNewInstance into Feed objects via the application. onCreateView binds the views and calls
 * loadList, which fills each parent's sub-feed list and installs the adapter and grid layout. Feed
 * taps come back through feedSelectedListener, which tells the host's OnCategorySelectedListener
 * (captured in onAttach) and then moves the adapter's highlight after a delay. The four fixed
 * buttons call the same host listener after a shorter delay.
 */
package ie.velrato.news.newfeatures.sideMenu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.objects.ConfigFile;
import ie.velrato.news.objects.Feed;

import java.util.ArrayList;
import java.util.List;

public class NewSideMenuFragment extends Fragment {
    public static final String TAG = NewSideMenuFragment.class.getName();
    public static final String ARG_FEED = "feeds_name";
    @BindView(R.id.menu_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.menu_shadow)
    ImageView mImgShadow;
    /**
     * Resolved in onCreate; loadList fills the subFeed lists of these same objects in place.
     */
    public ArrayList<Feed> feeds;
    /**
     * Null until loadList runs; the two selection setters do nothing while it is null.
     */
    public FeedAdapter adapter;
    /**
     * Set in onCreateView and released in onDestroyView, which clears the bound view fields.
     */
    public Unbinder unbinder;
    public OnCategorySelectedListener categoryListener;
    /**
     * Handed to the adapter; each callback tells the host first and then schedules the highlight
     * change.
     */
    public NewSideMenuFragment.OnFeedSelected feedSelectedListener = new OnFeedSelected() {
        @Override
        public void onFeedSelected(int position, Feed feed) {
            categoryListener.onCategorySelected(position);
            setSelectedParent(position);
        }

        @Override
        public void onSubFeedSelected(int position, Feed feed) {
            categoryListener.onSubSectionSelected(feed.getLabel());
            // Position zero still sends the label to the host but leaves the child highlight
            // unchanged.
            if (position > 0) {
                setSelectedChild(position);
            }
        }
    };

    /**
     * Use this factory rather than the constructor, because onCreate reads the feed names from
     * ARG_FEED in the arguments.
     */
    public static NewSideMenuFragment getNewInstance(ArrayList<String> feeds) {
        Log.d(TAG, "getNewInstance: parcelable");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_FEED, feeds);
        NewSideMenuFragment fragment = new NewSideMenuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Needs a bound mRecyclerView and an attached activity, so call it only between onCreateView
     * and onDestroyView. Each call builds a fresh subFeed list for every parent, so calling it
     * again replaces the lists rather than appending to them.
     */
    public void loadList(ArrayList<Feed> arrayList) {
        for (Feed feed : arrayList) {
            if (feed.hasChildren()) {
                List<Feed> subFeed = new ArrayList<>();
                // A parent labelled "Sport" in any case gets an extra first entry that holds only
                // a label, taken from the config file's sports results label.
                if (feed.getLabel().equalsIgnoreCase("Sport")) {
                    ConfigFile configFile = ((RNA) getActivity().getApplication()).getConfigFile();
                    Feed sportsResultLabel = new Feed();
                    sportsResultLabel.setLabel(configFile.getSportsResultsLabel());
                    subFeed.add(sportsResultLabel);
                }
                // Children are every application feed whose parent label matches this feed's
                // label, ignoring case, in the application's order; for example a parent "News"
                // collects every feed whose parent label is "news".
                for (Feed feed_ : ((RNA) getContext().
                        getApplicationContext()).feeds) {
                    if (feed_.getParentLabel().equalsIgnoreCase(feed.getLabel()))
                        subFeed.add(feed_);
                }
                feed.subFeed = subFeed;
            }
        }
        // The adapter is rebuilt on each call and receives the same list whose sub-feeds were just
        // filled.
        adapter = new FeedAdapter(getContext(), arrayList, feedSelectedListener);
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 spans the full row, all other items take half of it
                return adapter.getItemViewType(position) != 0 ? 1 : 2;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * The host activity must implement OnCategorySelectedListener; if it does not, attaching fails
     * with a ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            categoryListener = (OnCategorySelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCategorySelectedListener");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feeds are resolved by name before any view exists, so loadList in onCreateView has them
        // ready.
        feeds = ((RNA) getActivity().getApplication()).getFeedsByName(getArguments().getStringArrayList(ARG_FEED));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout parameters come from a container.
        View rootView = inflater.inflate(R.layout.new_side_menu_layout, null);
        // Binding must come first, because the shadow line and loadList both use the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        mImgShadow.setVisibility(View.GONE);
        loadList(feeds);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the button listeners; calling unbind a second time throws.
        unbinder.unbind();
    }

    /**
     * Each button posts its host callback on a new Handler, so the call runs 300 ms later on this
     * thread's looper rather than inside the click.
     */
    @OnClick({R.id.menu_btn_account, R.id.menu_btn_notification, R.id.menu_btn_saved
            , R.id.menu_btn_edit_my_feed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_btn_account:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryListener.onSettingsSelected();
                    }
                }, 300);
                break;
            case R.id.menu_btn_notification:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryListener.onNotificationsSelected();
                    }
                }, 300);
                break;
            case R.id.menu_btn_saved:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryListener.onSavedStoriesSelected();
                    }
                }, 300);
                break;
            case R.id.menu_btn_edit_my_feed:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        categoryListener.onEditMyFeedSelected();
                    }
                }, 300);
                break;
        }
    }

    /**
     * Puts off the adapter highlight by 700 ms, keeping the position given now; does nothing until
     * loadList has created the adapter.
     */
    public void setSelectedChild(int position) {
        if (adapter != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setSelectedChild(position);
                }
            }, 700);
        }
    }

    /**
     * Works like setSelectedChild, but for a top-level feed row.
     */
    public void setSelectedParent(int position) {
        if (adapter != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setSelectedParent(position);
                }
            }, 700);
        }
    }

    /**
     * Contract between the adapter and this fragment: one call for a top-level feed row and one
     * for a sub-feed row.
     */
    public interface OnFeedSelected {
        void onFeedSelected(int position, Feed feed);

        void onSubFeedSelected(int position, Feed feed);
    }

}
