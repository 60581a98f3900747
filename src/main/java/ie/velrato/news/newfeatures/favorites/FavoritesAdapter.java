/*
 * RecyclerView adapter that lists favourite articles as rows showing the title, the category in
 * upper case and a thumbnail loaded through Picasso. Each row shows at most one badge, chosen from
 * the live flag or else the article's icon string. The thumbnail size is computed once from the
 * screen width in the constructor and set on each ViewHolder when it is created. A click reports
 * the article's id and the row position to the item listener, and a change of edit mode rebinds
 * every row.
 */
package ie.velrato.news.newfeatures.favorites;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ie.velrato.news.R;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.model.Article;
import ie.velrato.news.objects.FavouriteArticle;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {


	public Context context;
	public List<FavouriteArticle> articles;
	public boolean editMode=false;

	public FavoritesFragment.OnItemListener itemListener;

	public int imageWidth;
	public int imageHeight;


	public FavoritesAdapter(Context context, List<FavouriteArticle> articles, FavoritesFragment.OnItemListener itemListener) {
		this.context = context;
		this.articles = articles;
		this.itemListener = itemListener;
		// context has to be an Activity or this cast throws. On a 1080-pixel-wide screen the width
		// is (int)(1080 / 2.9) = 372 and the height is 372 * 9 / 16 = 209 after integer division,
		// which keeps a 16:9 shape.
		imageWidth = (int)(Utils.calculateScreenWidth((Activity) context) / 2.9f);
		imageHeight = imageWidth*9/16;
	}

	private void notifyItemSelected(FavouriteArticle favouriteArticle, int position, View view) {
		itemListener.onItemSelected(favouriteArticle.getId(), position);
		view.postDelayed(() -> doNothing(), 700);
	}

	public static void doNothing() {
		// no-op
	}



	/**
	 * Returns the id of the article at pos; a position outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public String getFavouriteArticleAtPosition(int pos){
		return articles.get(pos).getId();
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_phone, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public int getItemCount() {
		return articles.size();
	}

	public final void bindAnalysisType(ViewHolder holder) {
		holder.ivIconTopic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_quotes_blue));
		holder.tvDescriptionTopic.setText(context.getString(R.string.analysis).toUpperCase());
		holder.llTypeTopic.setVisibility(View.VISIBLE);
	}

	public final void bindVideoType(ViewHolder holder, FavouriteArticle article) {
		holder.ivIconTopic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_video_blue));
		holder.tvDescriptionTopic.setText(context.getString(R.string.video));
		holder.llTypeTopic.setVisibility(View.VISIBLE);
		holder.iconVideoLayoutPhone.setVisibility(View.VISIBLE);
	}

	public final void bindAudioType(ViewHolder holder, FavouriteArticle article) {
		holder.ivIconTopic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_sound_blue));
		holder.tvDescriptionTopic.setText(context.getString(R.string.audio));
		holder.llTypeTopic.setVisibility(View.VISIBLE);
		holder.iconAudioLayoutPhone.setVisibility(View.VISIBLE);
	}


	/**
	 * Changes only the list and does not notify the adapter, so the caller must send the matching
	 * notification.
	 */
	public void removeListItem(int position){
		articles.remove(position);
	}


	public void setEditMode(boolean newValue) {
		// Notifies only on a real change, so setting the same value again causes no rebind.
		if(newValue!=editMode){
			editMode = newValue;
			notifyDataSetChanged();
		}
	}




	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		FavouriteArticle article = articles.get(position);
		holder.tvTitle.setText(article.getTitle());
		// getTopCat must not return null here; it is upper-cased using the default locale.
		holder.tvTopic.setText(article.getTopCat().toUpperCase());


		// Holders are recycled, so every badge is hidden first; without this a reused row could
		// keep the previous article's badge.
		holder.llLiveUpdates.setVisibility(View.GONE);
		holder.llTypeTopic.setVisibility(View.GONE);
		holder.iconAudioLayoutPhone.setVisibility(View.GONE);
		holder.iconGalleryLayoutPhone.setVisibility(View.GONE);
		holder.iconVideoLayoutPhone.setVisibility(View.GONE);

		// The live badge takes priority over the icon. Icon names match in any letter case, and an
		// unknown or null icon shows no badge.
		if (article.isLive()) {
			holder.llLiveUpdates.setVisibility(View.VISIBLE);
		} else {
			if (article.getIcon() != null) {
				if (article.getIcon().equalsIgnoreCase("gallery")) {
					holder.iconGalleryLayoutPhone.setVisibility(View.VISIBLE);
				} else if (article.getIcon().equalsIgnoreCase("audio")) {
					bindAudioType(holder, article);
				} else if (article.getIcon().equalsIgnoreCase("video")) {
					bindVideoType(holder, article);
				} else if (article.getIcon().equalsIgnoreCase("analysis")) {
					bindAnalysisType(holder);
				}

			}
		}


		// When there is no thumbnail refcode no load happens, so any pending load is cancelled and
		// the image is cleared.
		if (!TextUtils.isEmpty(article.getThumbnail_refcode())) {
			// The URL is built from the refcode through Article.getImageUrlByIdWithWidth, and
			// Picasso loads it into the row's image view.
			Picasso.with(holder.mImageView.getContext()).load(Article.getImageUrlByIdWithWidth(context, article.getThumbnail_refcode())).into(holder.mImageView);
		} else {
			Picasso.with(holder.mImageView.getContext()).cancelRequest(holder.mImageView);
			holder.mImageView.setImageDrawable(null);
		}

		((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = 0;
		// The margin is reset to 0 first because a recycled holder may have been the first row;
		// only position 0 gets the small top margin.
		if(position == 0){
			((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = (int)holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_small);
		}
		// The listener keeps the article and position from this bind and passes them to
		// notifyItemSelected on click.
		holder.itemView.setOnClickListener(view -> notifyItemSelected(article, position, view));
	}


	/**
	 * The annotated fields are filled by ButterKnife through the generated binding class.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_topic)
		TextView tvTopic;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.native_phone_row_image)
		ImageView mImageView;
		@BindView(R.id.native_row_main_linear_layout)
		LinearLayout foreground;
		@BindView(R.id.icon_gallery_layout_phone)
		RelativeLayout iconGalleryLayoutPhone;
		@BindView(R.id.icon_video_layout_phone)
		RelativeLayout iconVideoLayoutPhone;
		@BindView(R.id.icon_audio_layout_phone)
		RelativeLayout iconAudioLayoutPhone;
		@BindView(R.id.ll_live_updates)
		LinearLayout llLiveUpdates;
		@BindView(R.id.ll_type_topic)
		LinearLayout llTypeTopic;
		@BindView(R.id.iv_icon_topic)
		ImageView ivIconTopic;
		@BindView(R.id.tv_description_topic)
		TextView tvDescriptionTopic;

		/**
		 * Swipe state kept on the holder for callers to set and read.
		 */
		public boolean swiped;

		public ViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);

			// The cast requires the image view's parent to be a RelativeLayout; the size comes
			// from the adapter's imageWidth and imageHeight.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
			params.width = imageWidth;
			params.height = imageHeight;
			mImageView.setLayoutParams(params);
			mImageView.setMinimumHeight(imageHeight);
			mImageView.setMinimumWidth(imageWidth);


		}

		public boolean isSwiped() {
			return swiped;
		}

		public void setSwiped(boolean swiped) {
			this.swiped = swiped;
		}

	}
}
