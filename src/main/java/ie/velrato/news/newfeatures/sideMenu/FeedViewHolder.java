package ie.velrato.news.newfeatures.sideMenu;

import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import ie.velrato.news.R;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.objects.Feed;

/**
 * Parent feed row that handles clicks itself: the row selects the feed and the arrow toggles
 * expansion.
 */
public class FeedViewHolder extends ParentViewHolder {

    @BindView(R.id.feed_row_title)TextView textFeed;
    @BindView(R.id.feed_row_expand)ImageView feedArrow;
    @BindView(R.id.view_border)View border;
    @BindView(R.id.view_border_below)View borderBelow;

    @Override
    public boolean shouldItemViewClickToggleExpansion() {
        return false; // Row clicks select the feed instead of toggling expansion
    }

    public NewSideMenuFragment.OnFeedSelected listener;
    public int feedCount;
    public int basePaddingLeft;
    public int basePaddingBottom;

    public FeedViewHolder(View itemView, NewSideMenuFragment.OnFeedSelected listener, int feedCount) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.basePaddingLeft = 0;
        this.basePaddingBottom = 0;
        this.listener = listener;
        this.feedCount = feedCount;
    }

    public void bind(final int parentPosition, final Feed feed,boolean selected) {
        // A feed labelled "video" (in any case) is displayed as "Live".
        if(feed.getLabel().equalsIgnoreCase("video")){
            textFeed.setText("Live");
        }else{
            textFeed.setText(feed.getLabel());
        }

        textFeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textFeed.setTextColor(itemView.getContext().getResources().getColor(R.color.sliding_menu_feed_text));
        TypedValue outValue = new TypedValue();
        itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        itemView.setBackgroundResource(outValue.resourceId);

        // The layout's original padding is captured on first bind, since later binds overwrite it.
        // A layout whose left padding is 0 is re-read on every bind.
        if(basePaddingLeft == 0){
            basePaddingLeft = textFeed.getPaddingLeft();
            basePaddingBottom = textFeed.getPaddingBottom();
        }
        textFeed.setPadding(basePaddingLeft, basePaddingBottom,basePaddingLeft, basePaddingBottom);

        // This hides the expansion arrow until we need to display it.
        feedArrow.setVisibility(View.GONE);

        // This sets the minimum height of each row
        float minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40,itemView.getContext().getResources().getDisplayMetrics());
        textFeed.setMinHeight((int)minHeight);

        itemView.setClickable(true);
        itemView.setOnClickListener((view) -> onRowClicked(parentPosition,feed,view));

        // feed.subFeed must be non-null, otherwise binding throws.
        if(feed.subFeed.size() > 0){ // There is a subFeed. Show the arrow.
            feedArrow.setVisibility(View.VISIBLE);
            // If it's not expanded, this is a collapsed row.
            if(!isExpanded()){
                feedArrow.setRotation(0.0f);
                border.setVisibility(View.VISIBLE);
            }else{ // It is expanded since the result is true.
                feedArrow.setRotation(180.0f);
            }
        }else{ // No sub feeds, so only show the border.
            border.setVisibility(View.VISIBLE);
        }

        // Handle borders below depending on position
        if(parentPosition == 0){ // This is the top row
            border.setVisibility(View.GONE);
        }else if(parentPosition == feedCount-1){ // This is the last row
            borderBelow.setVisibility(View.VISIBLE);
        }else{ // This is a regular row so show a line
            border.setVisibility(View.VISIBLE);
            borderBelow.setVisibility(View.GONE);
        }

        feedArrow.setOnClickListener((view) -> onArrowClicked(feed,view));
    }

    private void onRowClicked(int parentPosition, Feed feed, View view){
        // The position paramater is the expanadable ViewHolder position and does not include sub feeds
        listener.onFeedSelected(parentPosition,feed);
    }

    private void onArrowClicked(Feed feed,View view){
        RotateAnimation rotate;
        // The arrow's rotation is set immediately, and the animation plays from 180 or -180
        // degrees back toward it. setFillAfter keeps the final frame.
        if(isExpanded()){
            border.setVisibility(View.VISIBLE);
            feedArrow.setRotation(0.0f);
            AnalysticHelper.menuSubSection(feed.getLabel(),false);
            collapseView();
            rotate = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }else{
            feedArrow.setRotation(180.0f);
            AnalysticHelper.menuSubSection(feed.getLabel(),true);
            expandView();
            rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        feedArrow.startAnimation(rotate);
    }

}
