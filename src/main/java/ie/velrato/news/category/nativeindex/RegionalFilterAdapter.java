/*
 * Shows a list of RegionFilter entries; each row has a title and a switch whose checked state
 * follows the filter's selected flag. Each view holder captures the listeners from the setters
 * when it is created, so they must be set before the list first creates rows. Tapping the row or
 * the title sends the adapter position to the click listener. Changing the switch sends it to the
 * change listener and dims or restores the title. The model changes only through
 * setFilterSelected, which the caller has to invoke.
 */
package ie.velrato.news.category.nativeindex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;
import ie.velrato.news.objects.RegionFilter;

import java.util.ArrayList;

public class RegionalFilterAdapter extends RecyclerView.Adapter<RegionalFilterAdapter.RegionalFilterViewHolder> {
    public OnItemClickListener clickListener;
    public OnItemListener changeListener;
    /**
     * Held by reference: getRegionsList returns this same list, and setFilterSelected changes its
     * entries in place.
     */
    public ArrayList<RegionFilter> filters;

    public RegionalFilterAdapter(ArrayList<RegionFilter> filters) {
        this.filters = filters;
    }

    // Switch listener
    public interface OnItemListener {
        void valueChanged(int position);
    }

    // Click listener
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public static class RegionalFilterViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView; /* The name of the region */
        public ConstraintLayout container; /* The entire view */
        public SwitchCompat switchView; /* The switch */

        public RegionalFilterViewHolder(View v, OnItemClickListener listener, OnItemListener changeListener) {
            super(v);

            titleView = v.findViewById(R.id.tv_item_regional_description);
            container = v.findViewById(R.id.cl_item_regional_filter);
            switchView = v.findViewById(R.id.sw_item_regional);

            // The row and the title both forward to the same listener, so a tap on either gives
            // one onClick with the current adapter position.
            container.setOnClickListener(v1 -> RegionalFilterViewHolder.this.handleContainerClick(listener, v1));
            titleView.setOnClickListener(v1 -> RegionalFilterViewHolder.this.handleTitleClick(listener, v1));

            switchView.setOnCheckedChangeListener((view, isChecked) -> RegionalFilterViewHolder.this.handleSwitchChanged(changeListener, view, isChecked));
        }

        /**
         * The title alpha changes only when a change listener is set; without one, the switch
         * still toggles but the title keeps the alpha it was bound with.
         */
        private void handleSwitchChanged(OnItemListener listener, CompoundButton view, boolean isChecked) {

            if (listener != null) {
                listener.valueChanged(getAdapterPosition());
                titleView.setAlpha(computeAlpha(isChecked));
            }
        }

        private void handleContainerClick(OnItemClickListener listener, View v1) {
            listener.onClick(getAdapterPosition());
        }

        private void handleTitleClick(OnItemClickListener listener, View v1) {
            listener.onClick(getAdapterPosition());
        }

        public float computeAlpha(boolean b) {
            // Selected rows are fully opaque and unselected rows are drawn at 0.4.
            return b ? 1f : 0.4f;
        }


        public SwitchCompat getSwitch() {
            return switchView;
        }

        public void toggleSwitch() {
            // Uses setChecked, so the change listener fires just as it does for a toggle by the
            // user.
            switchView.setChecked(!switchView.isChecked());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RegionalFilterViewHolder holder, int position) {
        RegionFilter currentItem = filters.get(position);

        holder.titleView.setText(currentItem.getTitle());

        // Alpha is set before setChecked; because the holder's listener is already attached,
        // setChecked calls valueChanged whenever the recycled switch's state differs from the
        // model.
        holder.titleView.setAlpha(holder.computeAlpha(currentItem.isSelected()));

        holder.switchView.setChecked(currentItem.isSelected());
    }

    @NonNull
    @Override
    public RegionalFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_regional_filter, parent, false);
        // Passes the current listener fields; a listener set later reaches only holders created
        // after that point.
        RegionalFilterViewHolder filtersViewHolder = new RegionalFilterViewHolder(view, clickListener, changeListener);
        return filtersViewHolder;
    }


    // API

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemListener(OnItemListener listener) {
        changeListener = listener;
    }

    public void setFilterSelected(int pos, boolean value) {

        filters.get(pos).setSelected(value);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public ArrayList<RegionFilter> getRegionsList() {
        return filters;
    }

}
