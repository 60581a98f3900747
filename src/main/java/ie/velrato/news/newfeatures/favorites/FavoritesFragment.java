/*
 * Shows the saved favourite articles in a RecyclerView, either as a one-column phone list or as a
 * two-column tablet grid, picked by DefaultValues.isTablet. setupUi runs on every onResume and
 * rebuilds the adapter from the bookmark store, so the views bound in onCreateView must already
 * exist by then. On phones a left swipe draws a red remove strip and deletes the row. On tablets
 * the adapter's remove overlay does the same job. Both paths go through itemListener: a selection
 * is passed to the host activity, which onAttach requires to be an OnFavoriteItemListener, and a
 * deletion goes to the application before the adapter row is dropped.
 */
package ie.velrato.news.newfeatures.favorites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.RTEArticleBookMarker;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.Typefaces;
import ie.velrato.news.objects.FavouriteArticle;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {

    @BindView(R.id.favorites_list) RecyclerView mList;
    @BindView(R.id.favorites_root) LinearLayout mFavoritesRoot;

    public static final String TAG = "FavoritesFragment";
    /**
     * Holds a FavoritesAdapter or a FavoritesTabletAdapter, depending on isTablet when setupUi
     * ran; every cast below relies on that same flag.
     */
    RecyclerView.Adapter adapter;
    /**
     * Null until the first onResume or configuration change, and read by the listener, setEditMode
     * and the swipe drawing.
     */
    DefaultValues defaultValues;
    private Unbinder unbinder;
    private View rootView;
    private OnFavoriteItemListener favoriteListener;
    private SwipeCallback swipeCallback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The icon, background and paint are built once in onCreate and reused on every swipe frame.
     */
    private Drawable deleteIcon;
    ColorDrawable deleteBackground;
    private TextPaint textPaint;

    private OnItemListener itemListener = new OnItemListener() {
        @Override
        public void onItemSelected(String articleId, int position) {
            // Opening an article is left to the host activity stored in onAttach.
            favoriteListener.onFavoriteSelected(articleId);
        }

        @Override
        public void onItemDeleted(String articleId, int position) {
            ((RNA) getActivity().getApplication()).deleteFavourite(articleId);
            if (adapter != null) {
                // The tablet adapter shifts its selection keys down in removeListItem, so the row
                // that now sits at this index is also rebound to pick up its overlay state.
                if (defaultValues.isTablet) {
                    ((FavoritesTabletAdapter) adapter).removeListItem(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemChanged(position);
                } else {
                    ((FavoritesAdapter) adapter).removeListItem(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the callback fails at once, with its own description in
        // the message.
        try {
            favoriteListener = (OnFavoriteItemListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFavoriteItemListener");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Screen values are cleared and fetched again so that isTablet and width match the new
        // configuration.
        DefaultValues.clearDefaultValues();
        defaultValues = DefaultValues.getDefaultValues(getContext());
        // Setting the same adapter again makes the list lay out and bind its rows again after the
        // size change.
        if (defaultValues.isTablet) {
            mList.setAdapter(adapter);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The 13sp text size is turned into pixels with the display metrics; for example a scaled
        // density of 2.0 gives 26 px.
        deleteIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_2020_bin);
        deleteBackground = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.remove_red_2020));
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typefaces.get(getContext(), "roboto_bold"));
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_favorites, null);
        // Values are cleared here so that the setupUi call in onResume reads fresh screen values.
        DefaultValues.clearDefaultValues();
        // Fills mList and mFavoritesRoot; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and calling it a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume, so favourites added or removed elsewhere show up.
        setupUi(rootView);
    }

    /**
     * Forwarded to whichever adapter type is current; before the first setupUi the adapter is null
     * and nothing happens.
     */
    public void setEditMode(boolean isEditMode) {
        if (adapter != null) {
            if (defaultValues.isTablet) {
                ((FavoritesTabletAdapter) adapter).setEditMode(isEditMode);
            } else {
                ((FavoritesAdapter) adapter).setEditMode(isEditMode);
            }
        }
    }

    public void setupUi(View rootView) {
        defaultValues = DefaultValues.getDefaultValues(getContext());
        List<FavouriteArticle> articles = RTEArticleBookMarker.getAllBookMarks(getContext());
        // Nothing saved yet gives null: the list shows empty.
        articles = articles != null ? articles : new ArrayList<FavouriteArticle>();
        // The phone layout is set first; the tablet branch replaces both the manager and the
        // adapter.
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavoritesAdapter(getContext(), articles, itemListener);
        if (defaultValues.isTablet) {
            mFavoritesRoot.setBackgroundColor(Color.WHITE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            mList.setLayoutManager(gridLayoutManager);
            // 20dp side margin and 24dp spacing in pixels, the same values the tablet adapter uses
            // when it sizes its images.
            int sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            int gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            RTEGridSpacingDecorationFavorites gridSpacingDecorations = new RTEGridSpacingDecorationFavorites(getContext(), gridSpacing, sideMargin);
            // Spacing decorations from earlier calls are removed first, so resumes do not stack spacing.
            for (int i = mList.getItemDecorationCount() - 1; i >= 0; i--) {
                if (mList.getItemDecorationAt(i) instanceof RTEGridSpacingDecorationFavorites) {
                    mList.removeItemDecorationAt(i);
                }
            }
            mList.addItemDecoration(gridSpacingDecorations);
            adapter = new FavoritesTabletAdapter(getContext(), articles, itemListener);
            // On tablets the header shows the hold-down hint with 20dp top and left margins.
            TextView infoTextView = rootView.findViewById(R.id.title);
            infoTextView.setText(getString(R.string.hold_down));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) infoTextView.getLayoutParams();
            layoutParams.topMargin = layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            infoTextView.setLayoutParams(layoutParams);
        } else {
            // Zero drag directions and LEFT as the only swipe direction, so rows can't be
            // reordered and only a leftward swipe deletes.
            swipeCallback = new SwipeCallback(0, ItemTouchHelper.LEFT);
            itemTouchHelper = new ItemTouchHelper(swipeCallback);
            itemTouchHelper.attachToRecyclerView(mList);
        }
        // Set last, after the layout manager and decorations are in place.
        mList.setAdapter(adapter);
    }

    /**
     * Implemented by itemListener and called by both adapters with the row's adapter position.
     */
    public interface OnItemListener {
        void onItemSelected(String articleId, int position);

        void onItemDeleted(String articleId, int position);
    }


    public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        public SwipeCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returning false rejects every move.
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // Attached only on phones, so the adapter here is the phone adapter; its article id
            // and the position go down the same deletion path as the tablet remove button.
            itemListener.onItemDeleted(((FavoritesAdapter) adapter).getFavouriteArticleAtPosition(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Only leftward drags on phones are drawn; in every other case super.onChildDraw is
            // not called, so the row is not translated.
            if (dX < 0 && !defaultValues.isTablet) {
                int width = Resources.getSystem().getDisplayMetrics().widthPixels;
                View itemView = viewHolder.itemView;
                ((FavoritesAdapter.ViewHolder) viewHolder).setSwiped(true);
                // The icon is centred vertically in the row; for example top 100, height 200 and a
                // 48 px icon give iconTop 176 and iconBottom 224.
                int iconTop = itemView.getTop() + (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;
                int iconBottom = iconTop + deleteIcon.getIntrinsicHeight();

                //colour background
                deleteBackground.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                deleteBackground.draw(c);
                //add text
                Rect bounds = new Rect();
                String text = getString(R.string.remove);
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                int textWidth = bounds.width();
                int textHeight = bounds.height();
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                int iconWidth = textWidth + deleteIcon.getIntrinsicWidth() + margin;// for centering text + remove icon space
                // Icon, margin and text end one tenth of the screen width from the row's right
                // edge: with width 1080, icon 48, margin 10 and text 100, iconWidth is 158 and
                // iconLeft is 1080-158-108=814.
                int iconLeft = itemView.getRight() - iconWidth - width / 10;
                int iconRight = iconLeft + deleteIcon.getIntrinsicWidth();
                deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                deleteIcon.draw(c);
                // The baseline is set so the text sits centred against the icon; a 48 px icon and
                // 20 px text give a 14 px lift from iconBottom.
                int vertical_text_padding = (deleteIcon.getIntrinsicHeight() - textHeight) / 2;
                c.drawText(getString(R.string.remove), iconRight + margin, iconBottom - vertical_text_padding, textPaint);
                // The base callback then moves the row itself by dX.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        @Override
        public float getSwipeEscapeVelocity(float defaultValue) {
            return super.getSwipeEscapeVelocity(defaultValue);
        }

        @Override
        public float getSwipeVelocityThreshold(float defaultValue) {
            return super.getSwipeVelocityThreshold(defaultValue);
        }
    }

    /**
     * Factory that takes no arguments; all state is set up in the lifecycle methods.
     */
    public static FavoritesFragment getNewInstance(){
        return new FavoritesFragment();
    }
}
