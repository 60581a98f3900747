/*
 * Computes the Rect offsets around each cell of a RecyclerView grid of articles, using one of two
 * rule sets. When the adapter is an RTETabletAdapter in panel mode, a cell's offsets come from the
 * row type of its PanelView. Otherwise they come from the article list and the large-image and
 * header position arrays given at construction. For ordinary cells, the left or right gutter
 * depends on column parity, which getSpanPosition works out by counting each large image as two
 * span slots. The arrays and the list are kept by reference and read on every layout pass, so they
 * must match the adapter's current positions.
 */
package ie.velrato.news.category.nativeindex;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ie.velrato.news.objects.Article;

import java.util.ArrayList;

public class RTEGridSpacingDecorationNativeAds extends RecyclerView.ItemDecoration {
    public Context context;
    public int[] largeImagePositions;
    public ArrayList<Article> articles;
    /**
     * spacing is the large outer margin (largeSpace) and gutter is the small inner one
     * (smallSpace); both go into outRect as pixel values with no conversion.
     */
    public int spacing;
    public int gutter;
    public boolean hasHeaders;
    public int[] headerPositions;

    /**
     * This constructor leaves headerPositions null, so isHeader returns false for every position.
     */
    public RTEGridSpacingDecorationNativeAds(Context context, int[] positions, ArrayList<Article> articles, int smallSpace, int largeSpace) {
        this.context = context;
        this.largeImagePositions = positions;
        this.articles = articles;
        this.spacing = largeSpace;
        this.gutter = smallSpace;
        this.hasHeaders = false;
    }

    public RTEGridSpacingDecorationNativeAds(Context context, int[] positions, ArrayList<Article> articles, int smallSpace, int largeSpace, int[] headerPositions) {
        this.context = context;
        this.largeImagePositions = positions;
        this.articles = articles;
        this.spacing = largeSpace;
        this.gutter = smallSpace;
        this.headerPositions = headerPositions;
        // hasHeaders only records whether an array was passed; isHeader tests headerPositions
        // directly.
        this.hasHeaders = headerPositions != null;
    }

    /**
     * Returns -1 for any layout manager that is not a grid (for example a LinearLayoutManager or
     * none at all), and getItemOffsets then stops early.
     */
    public int getTotalSpan(View view, RecyclerView parent) {
        RecyclerView.LayoutManager mManager = parent.getLayoutManager();
        if (mManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) mManager).getSpanCount();
        } else if (mManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) mManager).getSpanCount();
        }
        return -1;
    }

    /**
     * Scans the whole array without stopping early; a null array means there are no large images,
     * and duplicate entries make no difference.
     */
    public boolean isLargeImage(int position) {
        boolean success = false;
        if (largeImagePositions != null) {
            for (int pos : largeImagePositions) {
                if (pos == position) {
                    success = true;
                }
            }
        }
        return success;
    }

    public boolean isHeader(int position) {
        boolean success = false;
        if (headerPositions != null) {
            for (int pos : headerPositions) {
                if (pos == position) {
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * Only adapter position 0 can be a takeover, set by the first article's takeover or
     * soft-takeover flag; an empty article list throws IndexOutOfBoundsException, which is printed
     * and gives false.
     */
    public boolean isTakeOver(int position) {
        boolean takeOver = false;
        try {
            if (position == 0) {
                if (articles.get(0).getTakeover() || articles.get(0).getSoftTakeover()) {
                    takeOver = true;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return takeOver;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This can be RecyclerView.NO_POSITION (-1) for a view being removed; the panel branch
        // returns on negatives, while the list branch returns only after it has set horizontal
        // offsets.
        int position = parent.getChildAdapterPosition(view);
        RTETabletAdapter adapter;

        int totalSpanSize = getTotalSpan(view, parent);
        // With no grid layout manager, the offsets stay as super left them.
        if (totalSpanSize < 1) {
            return;
        }

        boolean panel = false;
        ArrayList<PanelView> panels = null;
        if (parent.getAdapter() instanceof RTETabletAdapter) {

            adapter = (RTETabletAdapter) parent.getAdapter();
            if (adapter.isPanel()) {
                panel = true;
                panels = adapter.getPanelViews();
            }
        }

        // Every branch starts with a zero top; left, right and bottom keep what super set unless a
        // case writes them.
        outRect.top = 0;

        if (panel) {

            // Guards the panels lookup, which treats the adapter position as an index into panels
            // one-to-one.
            if (position < 0 || position >= panels.size()) {
                return;
            }

            switch (panels.get(position).getRowType()) {
                case 0:

                    // Row type 0 gets outer spacing on the top and on both sides.
                    outRect.top = (int)spacing;
                    outRect.left = (int)spacing;
                    outRect.right = (int)spacing;

                    break;
                case 1:
                case 2:
                case 4:
                case 7:

                    // In the two-column row types, the left cell gets spacing on the outside and
                    // gutter on the inside, and the right cell gets the mirror image, so two
                    // neighbours leave 2 × gutter between them.
                    if (isLeftColumnPortrait(position)) {

                        outRect.left = spacing;
                        outRect.right = gutter;

                    } else {

                        outRect.right = spacing;
                        outRect.left = gutter;

                    }

                    break;

                case 6:
                    outRect.right = outRect.left = spacing;
                    break;

                case 3:
                    outRect.right = outRect.left = 0;
                    try {
                        // Bottom is set before the lookup, so if position + 1 is past the end of
                        // articles the exception is caught and bottom stays at spacing; this
                        // lookup indexes articles, not panels.
                        outRect.bottom = spacing;
                        if (articles.get(position + 1).isRelated()) {
                            outRect.bottom = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    outRect.top = outRect.left = outRect.right = 0;
                    break;

                case 9:

                    outRect.top = outRect.left = outRect.right = 0;
                    // The second assignment overwrites top, so the result is top = bottom = gutter
                    // with zero on both sides.
                    outRect.top = outRect.bottom = gutter;

                    break;
                case 10:

                    // Row type 10 changes only top; an unlisted row type keeps top at 0 and its
                    // other sides as super left them.
                    outRect.top = (int)gutter;
                    break;

            }

        } else {

            // These position 0/1 rules run in order, and later ones override earlier ones; e.g. a
            // header at 0 cancels the spacing top set for a non-takeover first cell, and for the
            // cell beside a normal first cell.
            if (position == 0 && !isTakeOver(position)) {
                outRect.top = (int) spacing;
            }

            if (position == 0 && isHeader(position)) {
                outRect.top = 0;
            }

            if (position == 1 && !isLargeImage(0) && !isTakeOver(0)) {
                outRect.top = (int) spacing;
            }

            if (position == 1 && isHeader(0)) {
                outRect.top = 0;
            }

            // A large cell that is not a takeover gets outer spacing on both sides; from position
            // 1 on, its top becomes gutter, which overrides the position 1 top rules above.
            if (isLargeImage(position) && !isTakeOver(position)) {

                outRect.right = outRect.left = spacing;
                if (position != 0) {
                    outRect.top = gutter;
                }

            } else if (isTakeOver(position)) {

                outRect.right = outRect.left = 0;

            } else if (isHeader(position)) {

                // Header
                outRect.left = 0;
                outRect.right = 0;

            } else if (isLeftColumnPortrait(position)) {

                // Example with no large images: position 0 has span count 1 (odd) and goes in the
                // left column, position 1 has count 2 and goes right; with a large image at 0,
                // position 1 has count 3 and goes left.
                outRect.left = spacing;
                outRect.right = gutter;

            } else {

                outRect.right = spacing;
                outRect.left = gutter;

            }

            // The bounds check comes after the horizontal offsets, so an out-of-range position
            // still has them but gets none of the article-based adjustments below.
            if (position < 0 || position >= articles.size()) {
                return;
            }

            // Cells marked as related takeover or related soft takeover sit flush against the cell
            // above them.
            if (articles.get(position).isRelatedTakeover() || articles.get(position).isRelatedSoftTakeover()) {
                outRect.top = 0;
            }

            // In this branch every cell gets a zero bottom except a takeover cell.
            outRect.bottom = 0;

            if (isTakeOver(position)) {
                // Example: if article 0 is a takeover and article 1 is a related takeover, bottom
                // becomes 0 so the two join; otherwise the takeover keeps gutter below it.
                outRect.bottom = gutter;
                // If a related takeover follows the takeover, don't apply bottom spacing
                if (articles.size() > 1 &&
                        (articles.get(1).isRelatedSoftTakeover() || articles.get(1).isRelatedTakeover())) {
                    outRect.bottom = 0;
                }
            }

            // The title match ignores case; these cells, like the related takeover cells below,
            // lose both side offsets.
            if (articles.get(position).getTitle().equalsIgnoreCase("relatedBlank")) {
                outRect.right = outRect.left = 0;
            }

            if (articles.get(position).isRelatedSoftTakeover() || articles.get(position).isRelatedTakeover()) {
                outRect.right = outRect.left = 0;
            }

        }


    }

    // Large images take two span slots, all other cells one
    public final int getSpanPosition(int requestedPosition) {
        // Returns the running slot count through requestedPosition inclusive; for example, with
        // large images at {0, 3}, positions 0 to 3 give 2, 3, 4 and 6. Each call rescans from 0
        // and searches the array at every position, so the cost grows with position times array
        // length; a negative position gives 0.
        int spanPos = 0;

        for (int i = 0; i <= requestedPosition; i++) {

            if (isLargeImage(i) == true) {

                spanPos += 2;

            } else {

                spanPos += 1;

            }
        }

        return spanPos;
    }

    /**
     * An odd running slot count means the cell is in the left column of a two-column row.
     */
    public boolean isLeftColumnPortrait(int position) {

        int spanPosition = getSpanPosition(position);

        if ((spanPosition % 2) == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * True when the slot count is a multiple of 3, such as 3 or 6; position -1 gives a count of 0
     * and so also returns true.
     */
    public boolean isNormalCellRightJustifiedLandscape(int position) {

        int spanPosition = getSpanPosition(position);

        if ((spanPosition % 3) == 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Uses the same even-count test as isNormalImageCenterColumnLandscape; both return the
     * opposite of isLeftColumnPortrait.
     */
    public boolean isLargeImageLeftJustified(int position) {

        int spanPosition = getSpanPosition(position);

        if ((spanPosition % 2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNormalImageCenterColumnLandscape(int position) {
        int spanPosition = getSpanPosition(position);
        if ((spanPosition % 2) == 0) {
            return true;
        } else {
            return false;
        }
    }


}
