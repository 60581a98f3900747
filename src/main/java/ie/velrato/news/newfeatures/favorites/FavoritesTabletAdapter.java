/*
 * Binds favourite articles to tablet grid cells, each showing the category, title and a thumbnail
 * that Picasso loads at a width derived from the screen. A map keyed by position records which
 * cells show their remove overlay. A long press toggles that overlay; a click hides an open
 * overlay or reports the article as selected; the overlay's button reports a deletion. All reports
 * go to the fragment's OnItemListener, which deletes the stored favourite and then calls
 * removeListItem to keep the list and the map aligned.
 */
package ie.velrato.news.newfeatures.favorites;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ie.velrato.news.R;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.model.Article;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.objects.FavouriteArticle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesTabletAdapter extends RecyclerView.Adapter<FavoritesTabletAdapter.ViewHolder> {
    private List<FavouriteArticle> articles;
    private Context context;
    private int imageWidth;
    private int imageHeight;
    /**
     * The first image width divides the screen width by this ratio; updateImageSize replaces it in
     * each ViewHolder.
     */
    private float columnRatio = 2.9f;
    private FavoritesFragment.OnItemListener listener;
    private int sideMargin;
    private int gridSpacing;
    private boolean editMode = false;
    /**
     * Keys are positions 0 to size-1, and true means that cell's remove overlay is showing.
     */
    private Map<Integer, Boolean> selectionMap;

    public FavoritesTabletAdapter(Context context, List<FavouriteArticle> articles, FavoritesFragment.OnItemListener listener) {
        this.context = context;
        this.articles = articles;
        this.listener = listener;
        selectionMap = new HashMap<>();
        for (int i = 0; i < articles.size(); i++) {
            selectionMap.put(i, false);
        }
        // The context has to be an Activity for this cast; for example a 2048 px screen gives a
        // width of 706 and a 16:9 height of 397.
        imageWidth = (int) (Utils.calculateScreenWidth((Activity) context) / columnRatio);
        imageHeight = (imageWidth * 9) / 16;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.native_tablet_normal_row_index_title) TextView mTitle;
        @BindView(R.id.native_tablet_normal_row_description) TextView mDescription;
        @BindView(R.id.remove_layout) RelativeLayout mRemoveLayout;
        @BindView(R.id.native_tablet_normal_row_image) ImageView mImageView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The same 20dp and 24dp that the fragment passes to its grid spacing decoration.
            sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            // Recomputed for every new holder, so cells created after a width change are sized for
            // it.
            updateImageSize();
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            imageLayoutParams.width = imageWidth;
            imageLayoutParams.height = imageHeight;
            mImageView.setLayoutParams(imageLayoutParams);
            mImageView.setMinimumHeight(imageHeight);
            mImageView.setMinimumWidth(imageWidth);
        }
    }

    private void updateImageSize() {
        DefaultValues values = DefaultValues.getDefaultValues(context);
        // One column is half of the width left after two side margins and one gap; at density 2
        // and width 2048 that is (2048-80-48)/2=960, giving an image of 508 by 285.
        float columnWidth = (values.width - sideMargin * 2 - gridSpacing) / 2;
        imageWidth = (int) (columnWidth * 0.53);
        imageHeight = (imageWidth * 9) / 16;
    }

    public void removeListItem(int position) {
        // Negative positions, such as the no-position value -1, are ignored.
        if (position < 0) return;
        Map<Integer, Boolean> newMap = new HashMap<>();
        // Keys before the removed index keep their value, later keys move down one, and the
        // removed key is dropped: removing 1 from keys 0 to 3 gives 0, 2→1, 3→2.
        for (int i = 0; i < position; i++) {
            newMap.put(i, selectionMap.get(i));
        }
        for (int i = position + 1; i <= articles.size(); i++) {
            if (selectionMap.containsKey(i)) {
                newMap.put(i - 1, selectionMap.get(i));
            }
        }
        selectionMap = newMap;
        // The list passed to the constructor is changed in place, after the map has been rebuilt.
        articles.remove(position);
    }

    /**
     * New data clears every selection, so all overlays start hidden.
     */
    public void replaceData(List<FavouriteArticle> articles) {
        this.articles = articles;
        selectionMap.clear();
        for (int i = 0; i < articles.size(); i++) {
            selectionMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void setEditMode(boolean isEditMode) {
        // Cells are rebound only when the mode actually changes.
        if (isEditMode != editMode) {
            editMode = isEditMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int i = position;
        FavouriteArticle article = articles.get(position);
        holder.mDescription.setText(article.getTitle());
        holder.mTitle.setText(article.getTopCat().toUpperCase());

        // With no thumbnail code, any pending Picasso load is cancelled and the image is cleared,
        // so a reused cell doesn't show an earlier article's picture.
        if (!TextUtils.isEmpty(article.getThumbnail_refcode())) {
            Picasso.with(holder.mImageView.getContext())
                    .load(Article.getImageUrlByIdWithWidth(context, article.getThumbnail_refcode()))
                    .into(holder.mImageView);
        } else {
            Picasso.with(holder.mImageView.getContext()).cancelRequest(holder.mImageView);
            holder.mImageView.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is read at click time, since cells shift after removals; a
                    // position with no map entry throws, and the catch logs it and the click does
                    // nothing.
                    if (selectionMap.get(holder.getAdapterPosition())) {
                        holder.mRemoveLayout.setVisibility(View.GONE);
                        selectionMap.put(holder.getAdapterPosition(), false);
                    } else {
                        listener.onItemSelected(article.getId(), holder.getAdapterPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        // Measured with unspecified sizes to get the cell's natural height, so the overlay can be
        // made to cover the whole cell.
        holder.itemView.measure(0, 0);

        holder.mRemoveLayout.getLayoutParams().height = holder.itemView.getMeasuredHeight();


        try {
            // A freshly bound cell shows or hides its overlay from the map entry for its bound
            // position.
            if (selectionMap.get(i)) {
                holder.mRemoveLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mRemoveLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    if (!selectionMap.get(holder.getAdapterPosition())) {
                        holder.mRemoveLayout.setVisibility(View.VISIBLE);
                        selectionMap.put(holder.getAdapterPosition(), true);
                    } else {
                        holder.mRemoveLayout.setVisibility(View.GONE);
                        selectionMap.put(holder.getAdapterPosition(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        // The button inside the overlay starts deletion for this cell's article.
        holder.mRemoveLayout.findViewById(R.id.remove_button_layout).setOnClickListener(v -> deleteArticle(article, holder, v));
    }

    @Override
    public FavoritesTabletAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_favourite, parent, false);
        return new ViewHolder(convertView);
    }

    private void deleteArticle(FavouriteArticle article, ViewHolder holder, View v) {
        // Only reports the deletion; the fragment then removes the stored favourite and calls
        // removeListItem.
        listener.onItemDeleted(article.getId(), holder.getAdapterPosition());
    }

    public String getFavouriteArticleAtPosition(int position) {
        // Gives the id that the phone swipe path also uses for deletion.
        return articles.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
