/*
 * Holds one child feed row of the expandable side menu: bind sets a font, the theme's
 * touch-feedback background and the menu text colour, shows the feed label, and installs a click
 * handler that reports the child position and feed to the shared OnFeedSelected listener.
 */
package ie.velrato.news.newfeatures.sideMenu;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

import ie.velrato.news.R;
import ie.velrato.news.Typefaces;
import ie.velrato.news.objects.Feed;

public class ChildFeedViewHolder extends ChildViewHolder {
    @BindView(R.id.feed_row_title)TextView subFeedText;
    public NewSideMenuFragment.OnFeedSelected selectionListener;

    public ChildFeedViewHolder(View itemView, NewSideMenuFragment.OnFeedSelected listener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.selectionListener = listener;
    }

    public void bind(final int childPosition, final Feed feed,boolean selected) {
        Typeface typeface = Typefaces.get(itemView.getContext(), "roboto_medium");
        subFeedText.setTypeface(typeface);
        TypedValue outValue = new TypedValue();
        // Resolving selectableItemBackground through the theme yields the resource ID of its
        // touch-feedback drawable.
        itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        itemView.setBackgroundResource(outValue.resourceId);
        subFeedText.setTextColor(itemView.getContext().getResources().getColor(R.color.sliding_menu_feed_text));
        subFeedText.setText(feed.getLabel());

        // The handler is replaced on every bind, so a recycled holder reports the position and
        // feed of its latest binding.
        itemView.setOnClickListener(view -> onRowClicked(childPosition,feed,view));
    }

    private void onRowClicked(int childPosition, Feed feed, View view){
        selectionListener.onSubFeedSelected(childPosition,feed);
    }

}
