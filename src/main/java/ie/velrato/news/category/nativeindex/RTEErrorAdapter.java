/*
 * Fills a RecyclerView with exactly one error row, sized to the screen height minus the toolbar
 * and sliding-tab height, with its text taken from the application's config file. The constructor
 * works out that height once, each ViewHolder applies it to the row container, and
 * onBindViewHolder sets the message.
 */
package ie.velrato.news.category.nativeindex;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;
import ie.velrato.news.RNA;

/**
 * ErrorAdapter Class to display general error messages.
 */
public class RTEErrorAdapter extends RecyclerView.Adapter<RTEErrorAdapter.ViewHolder> {

	public Context context;
	/**
	 * Stays 0 when the adapter is built with a null context, because the constructor then skips
	 * the calculation.
	 */
	public int errorHeight;

	/**
	 * Instantiates a new RTE error adapter.
	 *
	 * @param context the context
	 */
	public RTEErrorAdapter(Context context) {
		super();
		this.context = context;

		if (context != null) {
			// The context must be an Activity, since the window manager is reached through a cast.
			DisplayMetrics displayMetrics = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int height = Math.round(displayMetrics.heightPixels);
			int slidingTabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					this.context.getResources().getDimension(R.dimen.toolbar_and_slide_tab_height),
					this.context.getResources().getDisplayMetrics());
			// Example: a 1920-pixel-tall screen with a 200-pixel tab height gives a 1720-pixel
			// error row.
			errorHeight = height - slidingTabHeight;
		}

	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		//get the config file
		if (context != null) {
			// Also needs the Activity's Application to be RNA; with no general error message, the
			// text view is left as inflated.
			String messagesErrorGeneral = ((RNA) ((Activity) context).getApplication()).getConfigFile().getMessagesErrorGeneral();
			if (messagesErrorGeneral != null) {
				//set the message from the config file onto the message view
				TextView messageView = holder.messageView;
				messageView.setText(messagesErrorGeneral);
			}
		}
	}

	/**
	 * View holder used to cache views.
	 */
	public class ViewHolder extends  RecyclerView.ViewHolder {
		public TextView messageView;

		public ViewHolder(View v) {
			super(v);
			RelativeLayout errorContainer = v.findViewById(R.id.native_index_error_view);
			// This cast holds only if the container is the inflated row's root, which gets
			// RecyclerView params from inflate with the parent.
			RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) errorContainer.getLayoutParams();
			layoutParams.height = errorHeight;
			errorContainer.setLayoutParams(layoutParams);
			messageView = v.findViewById(R.id.native_index_error_textview);
		}
	}

	@Override
	public RTEErrorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rte_error_adapter_row, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return 1; // only ever gonna be one!
	}

}
