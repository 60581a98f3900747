/*
 * Shows a drag-sortable list of settings rows and records the user's new order. onActivityCreated
 * stores the application and calls setupUi, which builds a PersonalizedSettings from the app's
 * feeds and fills a SettingsAdapter with its rows of rowType 2. The adapter then becomes the
 * list's drop listener, and a SettingsDragController becomes its float-view manager and touch
 * listener. On a drop the adapter moves the item, sets a preference flag if the position changed,
 * passes the move to PersonalizedSettings and calls the edit listener. The controller reads the
 * fav count once and uses it both to refuse some drags and to limit where the floating row can go.
 */
package ie.velrato.news.newfeatures.editMyFeed;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.SettingsItem;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.objects.PersonalizedSettings;

import java.util.ArrayList;

public class OrganiseListFragment extends ListFragment {

	public RNA app;
	public PersonalizedSettings personalizedSettings;
	public ArrayList<SettingsItem> mAdapterSettingsItems;
	public SettingsAdapter settingsAdapter;
	public ArrayList<Feed> mTopLevelFeeds;
	public DragSortListView dragSortListView;
	/**
	 * Must be set through setListener before the user drops a row, because drop calls it without a
	 * null check.
	 */
	public OnEditFeedListener editFeedListener;
	public SettingsDragController dragController;

	public static OrganiseListFragment getNewInstance() {
		return new OrganiseListFragment();
	}

	/**
	 * Lets the inner adapter reach whichever adapter the fragment currently holds, which setupUi
	 * replaces on every rebuild.
	 */
	public static SettingsAdapter getSettingsAdapter(OrganiseListFragment fragment){
		return fragment.settingsAdapter;
	}

	public static PersonalizedSettings getPersonalizedSettings(OrganiseListFragment fragment){
		return fragment.personalizedSettings;
	}

	public int getFavCount(){
		return personalizedSettings.getFavCount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// setupUi casts the fragment's list view to DragSortListView, so this layout has to
		// provide one as the list.
		View v = inflater.inflate(R.layout.fragment_organise, null);
		return v;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Before onActivityCreated has set app, the call does nothing, and onActivityCreated builds
	 * the UI itself afterwards.
	 */
	public void notifyFragmentToUpdate(){
		if(app != null){
			setupUi();
		}

	}

	public void setListener(OnEditFeedListener l){
		editFeedListener = l;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// app has to be set before setupUi, which reads the feeds from it.
		app = (RNA)getActivity().getApplication();
		setupUi();
	}


	/**
	 * Each call creates a new PersonalizedSettings, adapter and controller, so the list is rebuilt
	 * from the app's current feeds.
	 */
	public void setupUi(){
		mTopLevelFeeds = app.getFeedsForSettings();
		personalizedSettings = new PersonalizedSettings(mTopLevelFeeds, getActivity());
		dragSortListView = (DragSortListView)getListView();
		createAndSetAdapter();
	}

	public void createAndSetAdapter(){
		settingsAdapter = new SettingsAdapter(OrganiseListFragment.this.getActivity());
		mAdapterSettingsItems = new ArrayList<SettingsItem>();
		// Only rows of rowType 2 are listed, so adapter positions count these rows alone.
		for (int i = 0; i < personalizedSettings.getTotalCount(); i++) {
			SettingsItem si = personalizedSettings.getItemAtIndex(i);
			if (si.rowType == 2) settingsAdapter.add(si);
		}

		dragSortListView.setDropListener(settingsAdapter);
		// Has to be built after personalizedSettings, because the controller's constructor reads
		// getFavCount from it.
		dragController = new SettingsDragController(dragSortListView, settingsAdapter);
		// This replaces the handle id given in the controller's constructor, so drags start from
		// the settings_handle view.
		dragController.setDragHandleId(R.id.settings_handle);
		dragController.setSortEnabled(true);
		dragSortListView.setFloatViewManager(dragController);
		dragSortListView.setOnTouchListener(dragController);
		setListAdapter(settingsAdapter);
	}

	/**
	 * Refills the existing adapter from the current PersonalizedSettings without rebuilding the
	 * controller, so the controller keeps the fav count it read when it was created.
	 */
	public void reloadAdapter(){

			settingsAdapter.clear();
			for (int i = 0; i < personalizedSettings.getTotalCount(); i++) {
				SettingsItem si = personalizedSettings.getItemAtIndex(i);
				if (si.rowType == 2) settingsAdapter.add(si);
			}
			settingsAdapter.notifyDataSetChanged();

	}


	public static class ViewHolder {
		public TextView title;
		public ImageView tick;
		public ImageView noTick;
		public ImageView handle;
	}

	public class SettingsAdapter extends ArrayAdapter<SettingsItem> implements
			DragSortListView.DropListener {

		public SettingsAdapter(Context context) {
			super(context, 0);
		}

		/**
		 * Removing and then inserting means `to` indexes the list without the item. Moving from 1
		 * to 3 in [A,B,C,D,E] gives [A,C,D,E] and then [A,C,D,B,E]. The preference is set only
		 * when from and to differ, but PersonalizedSettings and the listener are told in every
		 * case.
		 */
		@Override
		public void drop(int from, int to) {
			final SettingsItem item = OrganiseListFragment.getSettingsAdapter(OrganiseListFragment.this).getItem(from);
			OrganiseListFragment.getSettingsAdapter(OrganiseListFragment.this).remove(item);
			OrganiseListFragment.getSettingsAdapter(OrganiseListFragment.this).insert(item, to);
			OrganiseListFragment.getSettingsAdapter(OrganiseListFragment.this).notifyDataSetChanged();

			if (from != to) {
				RTEPrefs p = RTEPrefs.getInstance(OrganiseListFragment.this.getActivity());
				p.setUserHasCustomisedCategories(true);
			}
			OrganiseListFragment.getPersonalizedSettings(OrganiseListFragment.this).favMovedToPosition(from, to);
			editFeedListener.onItemPositionChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View v = null;
			if (convertView == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(getContext()).inflate(
						R.layout.sliding_menu_settings_fav_row, parent, false);
				holder.title = v
						.findViewById(R.id.tv_settings_row_title);
				holder.tick = v
						.findViewById(R.id.settings_tick_box);
				holder.handle = v
						.findViewById(R.id.settings_handle);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}

			// A row titled "video", in any letter case, is shown as "Live".
			if (getItem(position).title.equalsIgnoreCase("video")){
				holder.title.setText("Live");
			} else {
				holder.title.setText(getItem(position).title);
			}

			return v;
		}

		@Override
		public SettingsItem getItem(int position) {
			return (SettingsItem) super.getItem(position);
		}

		@Override
		public int getItemViewType(int position) {
			// Only rowType 2 rows are added; any type returned here must stay below the count of 4
			// given by getViewTypeCount.
			return getItem(position).rowType;
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}

		@Override
		public boolean isEnabled(int position) {
			return true;
		}

	}

	public class SettingsDragController extends DragSortController {

		public DragSortListView listView;
		public SettingsAdapter adapter;
		/**
		 * -1 means the float view has not been measured yet; the first drag callback stores its
		 * height.
		 */
		public int floatViewHeight = -1;
		/**
		 * A snapshot taken at construction, so later changes to the fav count are not seen until a
		 * new controller is built.
		 */
		public int favCount;
		public int fromPosition;

		public SettingsDragController(DragSortListView _listView,
									  SettingsAdapter _adapter) {
			// The two zeros are DragSortController's drag-init and remove modes, and removal is
			// then switched off.
			super(_listView, R.id.settings_row_title, 0, 0);
			this.setRemoveEnabled(false);
			this.listView = _listView;
			this.adapter = _adapter;
			favCount = OrganiseListFragment.this.getFavCount();
		}

		@Override
		public void onDragFloatView(View floatView, Point floatPoint,
									Point touchPoint) {
			// Keeps the floating row on one side of the row at adapter position favCount, which is
			// child favCount - first when it is on screen. Example: that row's top is 400, the
			// divider is 2 and the float is 80 high, so the limit is 400 - 2 - 80 = 318 and a y of
			// 350 is pulled back to 318.
			final int first = listView.getFirstVisiblePosition();
			final int lvDivHeight = listView.getDividerHeight();

			if (floatViewHeight == -1) {
				floatViewHeight = floatView.getHeight();
			}

			// getChildAt returns null when that row is off screen, and then the float moves
			// without any limit.
			View divView = listView.getChildAt(favCount - first);

			if (divView != null) {
				if (fromPosition > favCount) {

					int limit = divView.getBottom() + lvDivHeight;
					if (floatPoint.y < limit) {
						floatPoint.y = limit;
					}
				} else {
					int limit = divView.getTop() - lvDivHeight
							- floatView.getHeight();
					if (floatPoint.y > limit) {
						floatPoint.y = limit;
					}
				}
			}
		}

		@Override
		public void onDestroyFloatView(View floatView) {
			// intentionally does nothing
		}

		@Override
		public int startDragPosition(MotionEvent ev) {
			// Drags that start on a row past favCount are refused. With favCount 5, a hit on row 6
			// returns MISS and a hit on row 5 starts a drag.
			int res = super.dragHandleHitPosition(ev);
			if (res > favCount) {
				return DragSortController.MISS;
			}
			return res;
		}

	}
}
