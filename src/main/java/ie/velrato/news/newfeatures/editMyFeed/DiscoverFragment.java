/*
 * Builds and runs the Discover page, where feeds are ticked in or out of the user's favourites.
 * setupUi takes the feeds from the application, regroups them through buildSections, and turns
 * them into rows: one featured header with every featured feed, then the remaining feeds with a
 * header each time the group changes. A row starts ticked when its label is in the stored
 * favourites. A tick or untick updates preferences, personalised settings and the application
 * before being passed to the edit-feed listener, except that unticking the last favourite is
 * refused with a dialog.
 */
package ie.velrato.news.newfeatures.editMyFeed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.FavOrderingHelper;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.objects.PersonalizedSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverFragment extends Fragment {
    public static final String TAG = "DiscoverFragment";

    @BindView(R.id.discover_list)
    RecyclerView mList;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding clears mList, so setupUi must
     * not run while no view exists.
     */
    public Unbinder unbinder;
    public DiscoverAdapter adapter;
    public OnEditFeedListener listener;
    /**
     * Holds the grouped list after setupUi, while personalizedSettings keeps the list as first
     * read.
     */
    public List<Feed> feeds;
    public RNA application;
    public PersonalizedSettings personalizedSettings;

    public OnItemListener itemListener = new OnItemListener() {
        @Override
        public void onItemSelected(EditMyFeedItem item) {
            // Marks the categories as customised before the favourite update uploads them, for
            // both ticking and unticking.
            if(item.isChecked) {
                RTEPrefs.getInstance(getActivity()).setUserHasCustomisedCategories(true);
                personalizedSettings.updateFeedWithFavouriteValue(item.title, true);
                application.updateFeedWithSettingsBoolean(item.title, true);
            }
            else {
                // Example: with one favourite left, unticking it opens the dialog, sets isChecked
                // back to true and refreshes, so the switch shows on again; the early return skips
                // the edit-feed listener.
                if (personalizedSettings.getFavCount() == 1) {
                    showLastItemWarning(DiscoverFragment.this);
                    item.isChecked = true;
                    adapter.notifyDataSetChanged();
                    return;
                }

                RTEPrefs.getInstance(getActivity()).setUserHasCustomisedCategories(true);
                personalizedSettings.updateFeedWithFavouriteValue(item.title, false);
                application.updateFeedWithSettingsBoolean(item.title, false);
            }
            // Reached for every tick and for any untick made while the favourite count is not
            // exactly one.
            listener.onMyFeedItemClicked(item.title, item.isChecked);
        }
    };


    public static DiscoverFragment getNewInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, null);
        unbinder = ButterKnife.bind(this, view);

        // Assigned before setupUi, which reads feeds and config through it; notifyFragmentToUpdate
        // also uses it to tell whether the view was ever created.
        application = (RNA) getActivity().getApplication();
        setupUi();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setupUi() {
        // get the feeds
        feeds = application.getFeedsForSettings();
        // The cast requires getFeedsForSettings to return an ArrayList; any other List type throws
        // ClassCastException here.
        personalizedSettings = new PersonalizedSettings((ArrayList<Feed>) feeds, getActivity());

        //sorting into groups
        feeds = buildSections();

        List<EditMyFeedItem> items = new ArrayList<>();

        FavOrderingHelper helper = new FavOrderingHelper(getContext());

        // Stays empty when no favourites are stored, so every row starts unticked.
        ArrayList<String> favourites = new ArrayList<>();

        if(!helper.isFavEmpty()){
            favourites = helper.getFavItems();
        }

        // The first pass puts all featured feeds, under one header, ahead of everything else.
        boolean hasFeatured = false;
        for (Feed feed : feeds) {
            // if there's featured feeds, show the header only once and set hasFeatured to true
            if (feed.getFeatured()) {
                if (!hasFeatured) {
                    items.add(new EditMyFeedItem(getString(R.string.edit_my_feed_lbl_featured), false, EditMyFeedItem.ROW_TYPE_HEADER));
                    hasFeatured = true;
                }

                // add the feed
                EditMyFeedItem item = new EditMyFeedItem(feed.getLabel(), false, EditMyFeedItem.ROW_TYPE_FEED);

                if(favourites.size() > 0){
                    if(favourites.contains(feed.getLabel())){
                        item.setChecked(true);
                    }
                }

                items.add(item);
                Log.d("featured", "added: " + feed.getLabel());
            }
        }

        // tracks the previous group label to add a header when it changes
        String prevLabel = "";
        for (Feed feed : feeds) {
            if (!feed.getFeatured()) {
                EditMyFeedItem item = new EditMyFeedItem(feed.getLabel(), false, EditMyFeedItem.ROW_TYPE_FEED);

                if(favourites.size() > 0){
                    if(favourites.contains(feed.getLabel())){
                        item.setChecked(true);
                    }
                }

                // Relies on buildSections having placed each group's feeds next to each other.
                // Example: groups News, News, Sport give header News, two rows, header Sport, one
                // row.
                if (!prevLabel.equals(feed.getGroupLabel())) {
                    EditMyFeedItem header = new EditMyFeedItem(feed.getGroupLabel(), false, EditMyFeedItem.ROW_TYPE_HEADER);
                    items.add(header);

                    prevLabel = feed.getGroupLabel();
                }
                items.add(item);
            }
        }

        mList.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new DiscoverAdapter(getContext(), items, itemListener);
        mList.setAdapter(adapter);

        mList.setNestedScrollingEnabled(false);
        mList.setHasFixedSize(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setListener(OnEditFeedListener listener) {
        this.listener = listener;
    }

    public interface OnItemListener {
        void onItemSelected(EditMyFeedItem item);
    }

    /**
     * Regroups the application's feeds so each group's members sit together. Example: A(News),
     * B(Sport), C(news) give groups News [A, C] and Sport [B], so the list is A, C, B; with a
     * config order of Sport, News it becomes B, A, C.
     */
    public List<Feed> buildSections() {

        Feed feed;
        List<Feed> allFeeds = new ArrayList<>(application.getFeedsForSettings());
        // When this ordering is non-empty, groups missing from it are left out of the result.
        String[] grouporders = application.getConfigFile().getSideMenuGroupOrdering();
        Map<String, List<Feed>> feedMap = new HashMap<>();
        List<Feed> feeds = new ArrayList<>();

        // order the feeds into groups and store the groups in a hash map
        while (allFeeds.size() != 0) {

            List<Feed> sectionFeeds = new ArrayList<>();


            // Each pass takes the first remaining feed's group, and removing everything in feeds
            // empties allFeeds. A feed with a null group label joins no group and is dropped below.
            feed = allFeeds.get(0);
            String groupLabel = feed.getGroupLabel();

            for (Feed f : allFeeds) {

                // add the feed to the group if they are the same group
                if (groupLabel != null) {
                    // Matching ignores case, but the map key is the label of the pass's first
                    // feed, and lookups by the config ordering are case-sensitive.
                    if (groupLabel.equalsIgnoreCase(f.getGroupLabel())) {
                        // Gathers every grouped feed across passes in first-seen group order; this
                        // is the result when no ordering is configured.
                        feeds.add(f);
                        sectionFeeds.add(f);
                    }
                }
            }

            // A null label is stored against an empty list; HashMap accepts the null key.
            feedMap.put(groupLabel, sectionFeeds);


            // remove the allocated feeds
            for (Feed d : feeds) {
                allFeeds.remove(d);
            }
            // Removing the first feed as well ends the loop even when its null label matched
            // nothing.
            allFeeds.remove(feed);
        }

        // apply the ordering of the groups specified by the config
        if (grouporders != null && grouporders.length > 0) {
            feeds = new ArrayList<>();
            for (String g : grouporders) {
                if (feedMap.get(g) != null) {
                    feeds.addAll(feedMap.get(g));
                }
            }
        }

        return feeds;
    }

    public final void showLastMenuItemDialog() {
        FragmentActivity activity = getActivity();

        if(activity != null) {
            // Skipped when detached, since the builder needs the activity.
            AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle("Last menu item")
                    .setMessage(application.hasConfigFile ? application.getConfigFile().getMessagesLastMenuItem() : "You must have at least one news feed.")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            builder.show();
        }
    }

    public static void showLastItemWarning(DiscoverFragment fragment) {

        fragment.showLastMenuItemDialog();
    }

    public void notifyFragmentToUpdate() {

        // Null until onCreateView has run, in which case nothing is scheduled.
        if(application != null) {

            // Bound to the calling thread's looper, so this must run on a thread that has one,
            // such as the main thread.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After the 300 ms delay the view may be gone; setupUi needs mList, so the
                    // list is rebuilt only while a view exists.
                    if (getView() != null) {
                        setupUi();
                    }
                }
            }, 300);
        }
    }
}
