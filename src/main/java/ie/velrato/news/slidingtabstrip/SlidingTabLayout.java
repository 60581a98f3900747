/*
 * Keeps a row of tab views, held in a LinearLayout inside a horizontal scroller, in step with a
 * ViewPager. While the pager scrolls, pageChangeListener records the page and fraction, scrolls
 * the row and redraws; selecting a page recolours the titles and snaps. onDraw paints the
 * underline from selectedPosition and selectionOffset, the state both paths share. Set the custom
 * tab view and distributeEvenly before setViewPager, since they are read only while the tabs are
 * built.
 */
package ie.velrato.news.slidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ie.velrato.news.R;

/**
 * A scrolling row of tabs, one per page of a ViewPager and titled by the adapter's page titles. A
 * tap selects the tab's page; the row follows the pager and underlines the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public LinearLayout tabStrip;
    public int tabViewLayoutId;
    public int tabViewTextViewId;
    /** Tabs share the width equally instead of taking their own. */
    public boolean distributeEvenly;
    public ViewPager viewPager;
    public int selectedPosition;
    public float selectionOffset;
    public Paint indicatorPaint = new Paint();
    public int indicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroller's width, which the equal weights of
        // distributeEvenly need in order to share out the space.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this is cleared, and the underline is drawn there.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 3 dp in pixels: at a density of 2.0 the line is 6 pixels high.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.rte_blue));
    }

    /** Each tab is inflated from layoutResId and titled in its TextView textViewId. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /** Builds the tabs from the pager's adapter; call again when the adapter's pages change. */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing the listener first keeps repeated calls from registering it twice.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View tabView;
            // Zero means no custom layout was set, so a padded, centred TextView is made instead.
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            } else {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                textView.setPadding(padding, 0, padding, 0);
                tabView = textView;
            }
            getTitleView(tabView).setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Zero width with weight 1 gives every tab an equal share; otherwise each tab is as
            // wide as its content.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabStrip.addView(tabView, params);
        }
        select(viewPager.getCurrentItem());
    }

    /**
     * With no text view id, the tab view must itself be a TextView.
     */
    public TextView getTitleView(View tabView) {
        return tabViewTextViewId != 0 ? (TextView) tabView.findViewById(tabViewTextViewId) : (TextView) tabView;
    }

    /** Scrolls so that the tab at tabIndex, moved on by positionOffset pixels, starts the row. */
    public void scrollToTab(int tabIndex, int positionOffset) {
        View tab = tabStrip.getChildAt(tabIndex);
        if (tab != null) {
            scrollTo(tab.getLeft() + positionOffset, 0);
        }
    }

    public void select(int position) {
        selectedPosition = position;
        // Clearing the offset makes the underline snap to the whole tab.
        selectionOffset = 0;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            getTitleView(tab).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.black : R.color.slidingtab_unselected_text_colour));
        }
        scrollToTab(position, 0);
        invalidate();
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        // positionOffset runs from 0 to under 1 toward the next page: with a 200-pixel tab and an
        // offset of 0.25, the row scrolls 50 pixels past the tab's left edge.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                selectedPosition = position;
                selectionOffset = positionOffset;
                scrollToTab(position, (int) (positionOffset * tab.getWidth()));
                invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabStrip.getChildAt(selectedPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabStrip.getChildAt(selectedPosition + 1);
        // Moves both ends toward the next tab by the fraction: a left edge at 0 moving toward 200
        // at an offset of 0.5 gives 100.
        if (next != null && selectionOffset > 0) {
            left += selectionOffset * (next.getLeft() - left);
            right += selectionOffset * (next.getRight() - right);
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
