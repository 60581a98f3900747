/*
 * Feeds a two-level side-menu list to the expandable adapter library, using the Feed type for both
 * parents and children. Parent and child rows are inflated from separate layouts and bound through
 * their holders, each given the shared OnFeedSelected listener. Selection holds one position at a
 * time: each setter stores one index, sets the other to -1, then rebinds every row with
 * notifyDataSetChanged.
 */
package ie.velrato.news.newfeatures.sideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import ie.velrato.news.R;
import ie.velrato.news.objects.Feed;

import java.util.List;

public class FeedAdapter extends ExpandableRecyclerAdapter<Feed,Feed,FeedViewHolder,ChildFeedViewHolder>  {

    public LayoutInflater inflater;
    public NewSideMenuFragment.OnFeedSelected listener;
    public List<Feed> feeds;
    public int selectedParentPosition = 0;
    /**
     * The first parent starts selected; -1 matches no position, so no child starts selected.
     */
    public int selectedChildPosition = -1;

    public FeedAdapter(Context context, List<Feed> feeds, NewSideMenuFragment.OnFeedSelected listener) {
        super(feeds);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.feeds = feeds;
    }

    public void setSelectedChild(int pos){
        this.selectedParentPosition = -1;
        this.selectedChildPosition = pos;
        notifyDataSetChanged();
    }

    public void setSelectedParent(int pos){
        this.selectedParentPosition = pos;
        this.selectedChildPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindChildViewHolder(ChildFeedViewHolder childViewHolder, int parentPosition, int childPosition, Feed child) {
        childViewHolder.bind(childPosition,child,selectedChildPosition == childPosition);
    }

    @Override
    public void onBindParentViewHolder(FeedViewHolder parentViewHolder, int parentPosition, Feed parent) {
        parentViewHolder.bind(parentPosition,parent,selectedParentPosition == parentPosition);
    }

    @Override
    public ChildFeedViewHolder onCreateChildViewHolder(ViewGroup parentViewGroup, int viewType) {
        View view = inflater.inflate(R.layout.sliding_menu_new_child_feed_row,parentViewGroup, false);
        return new ChildFeedViewHolder(view,listener);
    }

    @Override
    public FeedViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        // The count is read when each holder is created; FeedViewHolder compares it with
        // parentPosition to show the bottom border on the last row.
        int count = feeds.size();
        View view = inflater.inflate(R.layout.sliding_menu_new_feed_row,parentViewGroup, false);
        return new FeedViewHolder(view,listener,count);
    }
}
