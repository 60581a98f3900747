/*
 * Computes item insets for a grid RecyclerView from position lists that callers assign to the
 * public fields after construction. getItemOffsets reads the span count from the layout manager,
 * gives ad positions zero insets, then picks top and side padding from whether a position is a
 * header, a large image or a left-column cell. The column side comes from getSpanIndex, which
 * re-walks every earlier position and sums their widths, so each call costs time in proportion to
 * the position.
 */
package ie.velrato.news.newfeatures.favorites;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RTEGridSpacingDecorationFavorites extends RecyclerView.ItemDecoration {

    public int columnWidth;
    /**
     * Used whole on outer edges, while one-span cells get columnWidth / 2 on their inner edge
     * instead.
     */
    public int spacing;
    /**
     * Null means no such positions, and headerPositions stays null until assigned; each list is
     * matched by exact adapter position.
     */
    public int[] adPositions;
    public int[] largeImagePositions;
    public int[] headerPositions;
    public boolean hasAds;
    /**
     * Read only by isLargeImage; getSpanIndex still counts listed positions as two spans while
     * this is set.
     */
    public boolean largeImagesDisabled;
    public Context context;

    public RTEGridSpacingDecorationFavorites(Context context, int columnWidth, int spacing) {
        this.context = context;
        adPositions = null;
        largeImagePositions = null;
        this.spacing = spacing;
        this.columnWidth = columnWidth;
        this.hasAds = false;
        largeImagesDisabled = false;
    }

    // Large images take up two spans, every other item one
    public final int getSpanIndex(int position){
        // Sums the widths of positions 0 through position inclusive, so the result is one-based:
        // with largeImagePositions {0}, position 2 gives 2 + 1 + 1 = 4, and with no large images
        // position n gives n + 1.
        int index = 0;
        for(int i = 0; i <= position; i++){
            boolean isLarge = false;
            if(largeImagePositions != null) {
                for (int aLargeImagePositions : largeImagePositions) {
                    if (i == aLargeImagePositions) {
                        index = index + 2;
                        isLarge = true;
                        break;
                    }
                }
            }
            if (!isLarge) {
                index = index + 1;
            }
        }
        return index;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int totalItemCount = parent.getChildCount();
        // For a view being removed this can be RecyclerView.NO_POSITION (-1); no list matches it,
        // and getSpanIndex returns 0, so it takes the right-column branch.
        int position = parent.getChildAdapterPosition(view);

        int totalSpanCount = getTotalSpan(parent);
        // getTotalSpan returns -1 for any layout manager that is not a grid or staggered grid, and
        // those lists keep the zero insets set by super.
        if (totalSpanCount < 1) return;

        if(hasAds) {
            // Ads fill their cell edge to edge, and the early return skips every other rule.
            if (isAd(position)) {
                outRect.top = 0;
                outRect.right = 0;
                outRect.left = 0;
                outRect.bottom = 0;
                return;
            }
        }
        // Top spacing goes only on the first row: position 0 unless it is a header, and position 1
        // when position 0 is not a large image, because a one-span position 0 leaves position 1 at
        // span index 2, the second column.
        outRect.top = 0;
        if(!(position == 0 && isTakeOver(position))){
            if(position == 0) {
                outRect.top = spacing;
            }
        }
        if(position == 0 && isHeader(position)){
            outRect.top = 0;
        }
        if(position == 1 && !isLargeImage(0)){
            outRect.top = spacing;
        }

            // Large images get spacing on both outer edges. Other cells use span-index parity:
            // with no large images, position 0 (index 1, odd) is left with spacing on the left,
            // and position 1 (index 2, even) is right with spacing on the right.
            if (isLargeImage(position) && !isTakeOver(position)) {
                outRect.left = spacing;
                outRect.right = spacing;

            } else if (isTakeOver(position)) {
                outRect.left = 0;
                outRect.right = 0;

            } else if (isHeader(position)) {
                outRect.left = 0;
                outRect.right = 0;

            } else if (isLeftColumnPortrait(position)) {
                outRect.left = spacing;
                outRect.right = columnWidth / 2;

            } else {
                outRect.right = spacing;
                outRect.left = (columnWidth /2);
            }


        // No bottom inset is ever set, so rows below the first get no vertical inset from this
        // decoration.
        outRect.bottom = 0;
    }

    /**
     * Yields the span count for GridLayoutManager or StaggeredGridLayoutManager, and -1 for any
     * other layout manager or none.
     */
    public int getTotalSpan(RecyclerView parent) {
        int totalSpanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            totalSpanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            totalSpanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return totalSpanCount;
    }

    public boolean isTakeOver(int position){
        if(position == 0){
            return  false;
        }
        return false;
    }

    /**
     * Odd cumulative span indices are treated as the left column by getItemOffsets.
     */
    public boolean isLeftColumnPortrait(int position){
        return getSpanIndex(position) % 2 != 0;
    }

    /**
     * Stops at the first match; a null list means no ads.
     */
    public boolean isAd(int position){
        if(adPositions != null) {
            for (int adPosition : adPositions) {
                if (adPosition == position) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the whole array, so duplicate entries make no difference.
     */
    public boolean isHeader(int position){
        boolean isHeader = false;
        if(headerPositions != null) {
            for (int headerPosition : headerPositions) {
                if (headerPosition == position) {
                    isHeader = true;
                }
            }
        }
        return isHeader;
    }

    /**
     * Returns false for every position while largeImagesDisabled is set or the list is null.
     */
    public boolean isLargeImage(int position){
        boolean isLarge = false;
        if(largeImagePositions != null && !largeImagesDisabled) {
            for (int aLargeImagePositions : largeImagePositions) {
                if (aLargeImagePositions == position) {
                    isLarge = true;
                }
            }
        }
        return isLarge;
    }

    /**
     * These helpers test the cumulative span index: even for this one and
     * isLargeImageLeftJustified, a multiple of three for isNormalCellRightJustifiedLandscape;
     * index 6 passes all three.
     */
    public boolean isNormalImageCenterColumnLandscape(int position){
        return  getSpanIndex(position) % 2 == 0;
    }

    public boolean isNormalCellRightJustifiedLandscape(int position){
        return  getSpanIndex(position) % 3 == 0;
    }

    public boolean isLargeImageLeftJustified(int position){
        return getSpanIndex(position) % 2 == 0;
    }
}
