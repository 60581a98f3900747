/*
 * Shows the Discover list as a RecyclerView of group headers and feed rows with on/off switches.
 * Each row model's rowType serves as its view type, so the layout and holder chosen when a view is
 * created match the cast made when it is bound. Tapping anywhere on a feed row flips its switch,
 * writes the new state back into the row model, recolours the label and reports the model to the
 * fragment's listener, which may undo the change.
 */
package ie.velrato.news.newfeatures.editMyFeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ie.velrato.news.R;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Row models in display order; taps change isChecked on these same objects, so any later
     * rebind shows the current state.
     */
    public List<EditMyFeedItem> items;
    public DiscoverFragment.OnItemListener listener;

    public DiscoverAdapter(Context activity, List<EditMyFeedItem> items, DiscoverFragment.OnItemListener listener) {
        this.context = activity;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layout;

        //gets the view holder's layout
        if (viewType == EditMyFeedItem.ROW_TYPE_FEED) {
            layout = R.layout.row_notification_2020;
        } else if (viewType == EditMyFeedItem.ROW_TYPE_HEADER) {
            layout = R.layout.row_notification_header_2020;
        } else {
            // Separator and any other non-header value fall back to the feed row layout.
            layout = R.layout.row_notification_2020;
        }

        //initialises view holder layout
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        //returns the specific view holder
        if (viewType == EditMyFeedItem.ROW_TYPE_FEED) {
            // Only feed rows get an ItemViewHolder; every other type falls through to a
            // HeaderViewHolder.
            return new ItemViewHolder(view);
        }

        //return the header view holder
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EditMyFeedItem item = items.get(position);
        // Branching on rowType agrees with getItemViewType, so the holder passed in is of the
        // class cast to below.
        if (item.rowType == EditMyFeedItem.ROW_TYPE_FEED) {

            //casting to the specific view holder class
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Display-only rename: the model keeps its title, so the listener still receives the
            // original label.
            if (item.title.equalsIgnoreCase("video")) {
                itemHolder.mText.setText("Live");
            } else {
                itemHolder.mText.setText(item.title);
            }
            //sets view items according to properties
            itemHolder.mSwitch.setChecked(item.isChecked);

            // Checked rows use full black text, unchecked rows 60 percent black;
            // toggleItemSelection applies the same rule.
            if (item.isChecked) {
                itemHolder.mText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
            } else {
                itemHolder.mText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black_60_percent));
            }

            itemHolder.divider.setVisibility(View.VISIBLE);

            final EditMyFeedItem finalItem = item;
            // Set on every bind because holders are recycled; the lambda captures this position's
            // model, so a reused holder reports the right item.
            holder.itemView.setOnClickListener(view -> {
                toggleItemSelection(itemHolder, finalItem, holder, view);
            });
        } else if (item.rowType == EditMyFeedItem.ROW_TYPE_HEADER) {

            //casting to the specific view holder class
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            // A "main sections" header, in any letter case, is shown as Main Topics.
            if (item.title.equalsIgnoreCase("main sections")) {
                headerHolder.mText.setText("Main Topics");
            } else {
                headerHolder.mText.setText(item.title);
            }
        }
    }

    /**
     * Order matters: the switch is flipped first, the model copies the switch, and only then is
     * the listener told. The listener may set isChecked back and refresh the list, so the row then
     * rebinds to the reverted state.
     */
    private void toggleItemSelection(ItemViewHolder itemHolder, EditMyFeedItem finalItem, RecyclerView.ViewHolder holder, View view) {
        itemHolder.mSwitch.setChecked(!itemHolder.mSwitch.isChecked());
        finalItem.isChecked = itemHolder.mSwitch.isChecked();
        if (finalItem.isChecked) {
            itemHolder.mText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
        } else {
            itemHolder.mText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black_60_percent));
        }
        listener.onItemSelected(finalItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).rowType;
    }


    /**
     * Fields are package-visible so the generated binding class can assign them during
     * ButterKnife.bind in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.row_notification_text)
        TextView mText;
        @Nullable
        @BindView(R.id.row_notification_switch)
        SwitchCompat mSwitch;
        @BindView(R.id.divider)
        View divider;
        @Nullable
        @BindView(R.id.row_notification_item)
        RelativeLayout mItem;



        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_notification_text_header)
        TextView mText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
