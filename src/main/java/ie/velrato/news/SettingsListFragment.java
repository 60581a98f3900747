/*
 * Shows the user's feed settings in a drag-sortable list and keeps a PersonalizedSettings model,
 * the application's feeds and stored preferences in step with it. onActivityCreated builds the
 * model from the application's feeds, snapshots the ticked rows and the stored favourite ordering,
 * then fills SettingsAdapter and attaches SettingsDragController; clicks and drops need that setup
 * to have run. A tap toggles a row's favourite flag in the model and the application, then
 * rebuilds the adapter from the model, while a drop moves a row in the adapter and tells the
 * model. areSettingsDifferent compares the current rows against the snapshot.
 */
package ie.velrato.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.objects.PersonalizedSettings;

import java.util.ArrayList;

public class SettingsListFragment extends ListFragment {


    /**
     * Caches the views found in one inflated row; which fields are set depends on the row type:
     * title always, tick for types 1 and 2, handle only for type 2.
     */
    public static class ViewHolder {
        public ImageView tick;
        public ImageView noTick;
        public ImageView handle;
        public TextView title;

    }

    public PersonalizedSettings settings;

    public DragSortListView listView;
    public SettingsAdapter adapter;
    public SettingsDragController dragController;

    /**
     * Rows of type 1 or 2 collected once in createAndSetAdapter; reloadAdapter does not refresh
     * it, so areSettingsDifferent keeps comparing against the state at creation.
     */
    public ArrayList<SettingsItem> mAdapterSettingsItems;

    public ArrayList<Feed> mTopLevelFeeds;
    /**
     * Favourite ordering read from preferences in onActivityCreated; areSettingsDifferent calls
     * equals on it, so it must be set first.
     */
    public String savedOrdering;
    public ArrayList<String> selectedNames;


    public SettingsListFragment(){
        selectedNames = new ArrayList<String>();
    }





    /**
     * Keeps dragging inside the block of favourite rows: it refuses drags that start past favCount
     * and clamps the floating row so it cannot cross the first row after that block.
     */
    public class SettingsDragController extends DragSortController {

        public DragSortListView listView;
        public SettingsAdapter adapter;
        public int favCount;

        public SettingsDragController(DragSortListView listView,
                                      SettingsAdapter adapter) {
            super(listView, R.id.settings_row_title, 0, 0);
            setRemoveEnabled(false);
            this.listView = listView;
            this.adapter = adapter;
            // Reads the count from the fragment's settings, so the controller can only be built
            // after settings exists.
            favCount = getFavCount();
        }


        @Override
        public void onDestroyFloatView(View floatView) {
            //do nothing
        }

        public int floatViewHeight = -1;
        public int dragPosition;


        @Override
        public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {

            final int first = listView.getFirstVisiblePosition();
            final int lvDivHeight = listView.getDividerHeight();



            if (floatViewHeight == -1) {
                floatViewHeight = floatView.getHeight();
            }

            // The child at favCount - first is the row at adapter position favCount; getChildAt
            // returns null when that row is scrolled out of view or the index is negative, and
            // then no clamping happens.
            final View firstSecondaryView = listView.getChildAt(favCount
                    - first);

            if (firstSecondaryView != null) {
                if (dragPosition > favCount) {
                    // dragging over secondary list
                    final int boundary = firstSecondaryView.getBottom()
                            + lvDivHeight;
                    if (floatPoint.y < boundary) {
                        floatPoint.y = boundary;
                    }
                } else {
                    // dragging over favorite list
                    final int boundary = firstSecondaryView.getTop() - lvDivHeight
                            - floatView.getHeight();
                    // In the favourite branch the floating row's bottom is kept above that row's
                    // top: with top 400, divider 2 and float height 60 the boundary is 338, so a y
                    // of 350 becomes 338.
                    if (floatPoint.y > boundary) {
                        floatPoint.y = boundary;
                    }
                }
            }
        }

        @Override
        public int startDragPosition(MotionEvent ev) {
            int res = super.dragHandleHitPosition(ev);
            // Hit positions greater than favCount return MISS, so no drag starts there; other
            // positions pass through unchanged.
            if (res > favCount) {
                return DragSortController.MISS;
            }

            return res;
        }

        /**
         * Must be called whenever the number of favourites changes, since favCount is cached and
         * both drag checks read it.
         */
        public void refreshFavCount() {
            favCount = getFavCount();
        }

    }


    public class SettingsAdapter extends ArrayAdapter<SettingsItem> implements DragSortListView.DropListener {


        public SettingsAdapter(Context context) {
            super(context, 0);
        }

        /**
         * Moves the dropped row with remove then insert, then reports the same indices to the
         * model so its order follows; with rows A, B, C a drop from 0 to 2 gives B, C, A.
         */
        @Override
        public void drop(int from, int to) {
            SettingsItem favItem = SettingsListFragment.getAdapter(SettingsListFragment.this).getItem(from);
            SettingsListFragment.getAdapter(SettingsListFragment.this).remove(favItem);
            SettingsListFragment.getAdapter(SettingsListFragment.this).insert(favItem, to);
            SettingsListFragment.getAdapter(SettingsListFragment.this).notifyDataSetChanged();
            SettingsListFragment.getSettings(SettingsListFragment.this).favMovedToPosition(from, to);
        }

        @Override
        public SettingsItem getItem(int i) {
            return super.getItem(i);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder = null;

            // Typefaces caches each font, so these calls load from assets only once; the second
            // call only fills the cache.
            Typeface font = Typefaces.get(getActivity(), "roboto_medium");
            Typefaces.get(getActivity(), "roboto_bold");

            int type = getItemViewType(position);

            // A recycled convertView always matches this position's type because getItemViewType
            // and getViewTypeCount make ListView keep four separate recycling pools, so its tag
            // holds the matching ViewHolder.
            if (vi == null) {
                holder = new ViewHolder();
                switch (type) {

                    case 0:
                        vi = LayoutInflater.from(getContext()).inflate(R.layout.sliding_menu_back_row, parent, false);
                        holder.title = (TextView) vi.findViewById(R.id.back_row_title);
                        vi.setTag(holder);
                        break;
                    case 1:
                        vi = LayoutInflater.from(getContext()).inflate(R.layout.sliding_menu_settings_row, parent, false);
                        holder.title = (TextView) vi.findViewById(R.id.settings_row_title);
                        holder.tick = (ImageView) vi.findViewById(R.id.settings_tick_box);
                        vi.setTag(holder);
                        break;
                    case 2:
                        vi = LayoutInflater.from(getContext()).inflate(R.layout.sliding_menu_settings_fav_row, parent, false);
                        holder.title = (TextView) vi.findViewById(R.id.settings_row_title);
                        holder.tick = (ImageView) vi.findViewById(R.id.settings_tick_box);
                        holder.handle = (ImageView) vi.findViewById(R.id.settings_handle);
                        vi.setTag(holder);
                        break;
                    case 3:
                        vi = LayoutInflater.from(getContext()).inflate(R.layout.sliding_menu_settings_more_row, parent, false);
                        holder.title = (TextView) vi.findViewById(R.id.more_row_title);
                        vi.setTag(holder);
                        break;

                }

            } else {
                holder = (ViewHolder) vi.getTag();
            }

            switch (type) {

                case 0:
                    holder.title.setTypeface(font);
                    holder.title.setText(getItem(position).title);
                    break;
                case 1:

                    holder.title.setTypeface(font);
                    holder.title.setText(getItem(position).title);
                    // Type 1 rows show the remove icon when ticked and the add icon otherwise;
                    // type 2 rows below always show the remove icon.
                    if (getItem(position).isChecked) {
                        holder.tick.setImageResource(R.drawable.icon_menu_remove);
                    } else {
                        holder.tick.setImageResource(R.drawable.icon_menu_add);
                    }
                    break;
                case 2:

                    holder.title.setTypeface(font);
                    holder.title.setText(getItem(position).title);
                    holder.tick.setImageResource(R.drawable.icon_menu_remove);
                    break;
                case 3:
                    holder.title.setTypeface(font);
                    // A type 3 row titled with the literal text "null" is shown as "Main
                    // Sections".
                    if (getItem(position).title.equals("null")) {
                        holder.title.setText("Main Sections");
                    } else {
                        holder.title.setText(getItem(position).title);
                    }
                    break;
            }


            return vi;
        }

        /**
         * Changes only the item's flag; nothing is redrawn and neither the model nor the
         * application is told.
         */
        public void checkChange(Integer pos, boolean isChecked) {
            SettingsItem item = getItem(pos);
            item.isChecked = isChecked;
        }



        @Override
        public int getItemViewType(int position) {
            // Unboxes rowType, so an item with a null rowType throws here.
            return getItem(position).rowType;
        }


        @Override
        public int getViewTypeCount() {
            return 4;
        }




        @Override
        public boolean isEnabled(int position) {

            // Reads the row from the model rather than the adapter, so both must hold the same
            // order; type 3 rows are disabled and never reach onListItemClick.
            return getSettings(SettingsListFragment.this).getItemAtIndex(position).rowType != 3;

        }


    }

    public int getFavCount() {
        return settings.getFavCount();
    }



    /**
     * Reports a change when any type 1 or 2 row has a snapshot row of the same title with a
     * different tick, or when the stored favourite ordering no longer equals savedOrdering. Each
     * row scans the whole snapshot, so the cost grows with rows times snapshot size.
     */
    public boolean areSettingsDifferent() {
        boolean wasChanged = false;

        for (int i = 0; i < adapter.getCount(); i++) {

            SettingsItem item = adapter.getItem(i);

            if (item.rowType == 2 || item.rowType == 1) {

                for (SettingsItem item2 : this.mAdapterSettingsItems) {

                    if (item2.rowType != 2 && item2.rowType != 1) {
                        continue;
                    }
                    if (item.title.equals(item2.title) && item.isChecked != item2.isChecked) {
                        wasChanged = true;
                        break;
                    }

                }

            }

        }

        RTEPrefs prefs = RTEPrefs.getInstance(getActivity());

        String newOrdering = prefs.getFaveOrdering();

        if (!savedOrdering.equals(newOrdering)){
            wasChanged = true;
        }

        return wasChanged;
    }


    /**
     * Order matters: settings must exist before the drag controller, whose constructor reads the
     * favourite count, and the list adapter is set last.
     */
    public void createAndSetAdapter() {
        adapter = new SettingsAdapter(getActivity());

        mAdapterSettingsItems = new ArrayList<SettingsItem>();

        for (int i = 0; i < settings.getTotalCount(); i++) {
            SettingsItem item = settings.getItemAtIndex(i);
            adapter.add(item);
            if (item.rowType == 2 || item.rowType == 1) {
                mAdapterSettingsItems.add(settings.getItemAtIndex(i));
            }
        }

        listView.setDropListener(adapter);



        dragController = new SettingsDragController(listView, adapter);
        // Replaces the handle id given in the controller's constructor, so drags start from
        // settings_handle, which only the type 2 row layout inflates.
        dragController.setDragHandleId(R.id.settings_handle);
        dragController.setSortEnabled(true);
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);

        setListAdapter(adapter);
    }



    public interface OnSuperOfflinePressedListener{
        public void superOfflinePressed();
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Builds the model from the application's feeds before anything reads settings;
        // getFavCount and the adapter depend on it.
        RNA app = (RNA) getActivity().getApplication();
        mTopLevelFeeds = app.getFeedsForSettings();
        settings = new PersonalizedSettings(mTopLevelFeeds, getActivity());


        // The layout's list view must be a DragSortListView or this cast fails.
        listView = (DragSortListView) getListView();



        RTEPrefs prefs = RTEPrefs.getInstance(getActivity());

        savedOrdering = prefs.getFaveOrdering();

        createAndSetAdapter();







    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sliding_menu_settings_layout, null);
    }

    /**
     * Shown when the user tries to untick the only remaining favourite; the message comes from the
     * config file when the application has one.
     */
    public final void showLastItemDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null){

            RNA app = ((RNA) this.getActivity().getApplication());

            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
            builder1.setCancelable(false);

            String message = "You must have at least one news feed.";

            if (app.hasConfigFile){
                message = app.getConfigFile().getMessagesLastMenuItem();
            }

            builder1.setTitle("Last menu item")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                }
                            });


            builder1.create();
            builder1.show();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        RNA app = ((RNA)getActivity().getApplication());
        SettingsItem item = adapter.getItem(position);

        if (item != null) {
            ImageView tick = (ImageView) v.findViewById(R.id.settings_tick_box);

            // Unticking is refused with a dialog when it would leave no favourites; the count is
            // read before the change, so 1 means this row is the last.
            if (item.isChecked) {

                int mFavCount = getFavCount();
                if (mFavCount == 1){
                    showLastItemDialog();
                    return;
                }
                item.setChecked(false);
                settings.updateFeedWithFavouriteValue(item.title, false);
                tick.setImageResource(R.drawable.icon_menu_add);
                app.updateFeedWithSettingsBoolean(item.title, false);
            } else {
                item.setChecked(true);
                settings.updateFeedWithFavouriteValue(item.title, true);
                tick.setImageResource(R.drawable.icon_menu_remove);
                app.updateFeedWithSettingsBoolean(item.title, true);
            }
            // After either toggle the cached drag count is refreshed and the rows are rebuilt from
            // the model, so the drag limits match the new count.
            dragController.refreshFavCount();
            reloadAdapter();
            RTEPrefs.getInstance(getActivity()).setUserHasCustomisedCategories(true);
        }

    }

    public void reloadAdapter() {

        // Clears then re-adds every row from the model, picking up any order or type changes the
        // model made.
        adapter.clear();
        for (int i = 0; i < settings.getTotalCount(); i++) {
            adapter.add(settings.getItemAtIndex(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Static accessors the inner adapter uses to reach the fragment's current settings and
     * adapter.
     */
    public static PersonalizedSettings getSettings(SettingsListFragment fragment) {
        return fragment.settings;
    }


    public static SettingsAdapter getAdapter(SettingsListFragment fragment) {
        return fragment.adapter;
    }
}
