/*
 * Draws a sticky header over a RecyclerView, on top of its rows, using a StickyHeaderInterface to
 * find and fill headers. On each onDrawOver it inflates and binds a header for the section of the
 * top visible row, measures it to the list width, and finds the row under its bottom edge. If that
 * row is a later header, the current header is drawn pushed up by it. Otherwise, once a header
 * position has been recorded and passed, the header is drawn pinned at the top. stickyDrawn and
 * headerHeight let the touch listener consume touches that land on the pinned header.
 */
package ie.velrato.news.nativearticle.adapter;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter position of the first header found under the sticky header's bottom edge. It stays
     * -1 until then and is assigned only while it is still -1.
     */
    public int currentHeaderPosition = -1;
    /**
     * Pixel height of the header measured in the latest frame; the touch check compares the
     * event's y against it.
     */
    public int headerHeight;
    /**
     * Set to true when the pinned header is drawn and to false on the paths that draw nothing. The
     * pushed-header path leaves it unchanged.
     */
    public boolean stickyDrawn = false;
    public StickyHeaderInterface headerInterface;

    public HeaderItemDecoration(RecyclerView recyclerView, @NonNull StickyHeaderInterface headerInterface) {
        this.headerInterface = headerInterface;

        // While the header is pinned, a touch at or above headerHeight is intercepted, and
        // onTouchEvent ignores it, so the rows beneath never receive it.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return stickyDrawn && e.getY() <= headerHeight;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * Draws the header at the list's top-left corner. save and restore leave the canvas state as
     * it was for later decorations.
     */
    public final void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    /**
     * Measures the header at exactly the list width minus horizontal padding, with height
     * unbounded unless the layout params fix one. It then lays the header out at the origin and
     * stores its height in headerHeight. The header needs layout params, which inflating against
     * the parent provides.
     */
    public final void measureHeader(ViewGroup parent, View header) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }

    /**
     * Returns the first attached child whose span contains y (top inclusive, bottom exclusive), or
     * null when y falls in a gap or below the last row.
     */
    public final View findChildAt(RecyclerView parent, int y) {
        View nextChild = null;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > y && child.getTop() <= y) {
                nextChild = child;
                break;
            }
        }

        return nextChild;
    }

    /**
     * Each call inflates and binds a brand-new header view, so every frame builds its own header.
     */
    public final View createHeaderView(int position, RecyclerView parent) {
        int headerPos = headerInterface.getHeaderPositionForItem(position);
        int headerResource = headerInterface.getHeaderLayout(headerPos);
        View header = LayoutInflater.from(parent.getContext()).inflate(headerResource, parent, false);
        headerInterface.bindHeaderData(header, headerPos);

        return header;
    }

    /**
     * Shifts the header so its bottom meets the next header's top; for example, a next-header top
     * of 40 and a height of 100 draw it at y -60, partly off screen.
     */
    public final void drawPushedHeader(Canvas c, View previousHeader, View nextHeader) {
        // Push the previous header up
        c.save();
        c.translate(0, nextHeader.getTop() - previousHeader.getHeight());
        previousHeader.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChild = parent.getChildAt(0);
        if (topChild == null) return;

        // Nothing is drawn while the top row has no adapter position.
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) return;

        View currentHeader = this.createHeaderView(topChildPosition, parent);
        this.measureHeader(parent, currentHeader);

        // The row under the header's bottom edge decides between pushing and pinning.
        View childInContact = this.findChildAt(parent, currentHeader.getBottom());
        if (childInContact == null) return;

        if (headerInterface.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // Child in contact is header

            // If current header, first time, then set the current header position
            if (currentHeaderPosition == -1) {
                currentHeaderPosition = parent.getChildAdapterPosition(childInContact);
            }

            // A header lower in the list than the recorded one is touching the sticky header, so
            // the sticky header is pushed instead of pinned.
            if (parent.getChildAdapterPosition(childInContact) > currentHeaderPosition) {
                this.drawPushedHeader(c, currentHeader, childInContact);
                return;
            }
        }

        // We reach here only if the child in contact is not a header,
        // Or haven't reach next header
        if (currentHeaderPosition != -1 && parent.getChildAdapterPosition(childInContact) > currentHeaderPosition) {
            // We just crossed header
            // Draw it without animation, but only if it is not already a sticky header
            if (currentHeaderPosition - topChildPosition == 1) {
                // Do nothing, just return, don't draw
                stickyDrawn = false;
                return;
            } else {
                // Recorded for code outside this class and for the touch check above.
                stickyDrawn = true;
                this.drawHeader(c, currentHeader);
                return;
            }
        }

        // Reached when no header has been recorded yet or the row under the header is not past it.
        stickyDrawn = false;
    }


    /**
     * ArticleAdapter implements this interface. All positions are adapter positions, and the value
     * from getHeaderPositionForItem is passed on to getHeaderLayout and bindHeaderData.
     */
    public interface StickyHeaderInterface {
        int getHeaderLayout(int position);

        int getHeaderPositionForItem(int itemPosition);

        boolean isHeader(int itemPosition);

        void bindHeaderData(View header, int position);
    }

}
