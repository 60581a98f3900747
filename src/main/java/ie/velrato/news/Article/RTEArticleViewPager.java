/*
 * ViewPager that lets callers turn swiping off, absorbs exceptions thrown while handling touches,
 * and reorders itself among its siblings when shown or hidden. The current and previous page
 * indices change only through their setters; the pager never updates them itself. skipOverAd uses
 * them to pick a page next to the interstitial ad and then has the adapter drop the ad entry, so
 * setArticleFragmentPagerAdapter must have been called first.
 */
package ie.velrato.news.Article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class RTEArticleViewPager extends ViewPager
{
    public int mCurrentPageIndex = 0, mPreviousPageIndex = 0;

    public ArticleFragmentPagerAdapter articleFragmentPagerAdapter;
    public String category = "";
    public String stats = "";

    public boolean pagingEnabled = true;

    public RTEArticleViewPager(Context context)
    {
        super(context);
    }

    public RTEArticleViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    /**
     * Moving the first child to the end index times puts every earlier sibling behind this view in
     * its original order; with [A, B, C, this, D] the result is [this, D, A, B, C]. The view must
     * have a ViewGroup parent.
     */
    public final void bringPrecedingChildrenToFront(View child)
    {
        ViewGroup parent = (ViewGroup) child.getParent();
        int index = parent.indexOfChild(child);
        for (int i = 0; i < index; i++)
        {
            parent.bringChildToFront(parent.getChildAt(0));
        }
    }


    public int getCurrentPageIndex()
    {
        return mCurrentPageIndex;
    }

    public int getPreviousPageIndex()
    {
        return mPreviousPageIndex;
    }


    /**
     * Returning false while paging is off lets touches reach the pages without starting a drag;
     * anything thrown by the superclass also yields false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        try
        {
            if (pagingEnabled)
            {
                return super.onInterceptTouchEvent(event);
            }
            return false;

        }
        catch (Throwable t)
        {
            t.printStackTrace();

            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        try
        {
            if (pagingEnabled)
            {
                return super.onTouchEvent(event);
            }
            return false;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * For a width of 1080 and a page margin of 20, the superclass sees 1060.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Offset the width of the view by the page margin
        super.onSizeChanged(w - getPageMargin(), h, oldw - getPageMargin(), oldh);
    }


    /**
     * Only VISIBLE and GONE reorder; INVISIBLE just passes through. The reordering runs before the
     * visibility itself changes.
     */
    @Override
    public void setVisibility(int visibility)
    {
        if (visibility == View.VISIBLE)
        {
            bringToFront();
        }

        if (visibility == View.GONE)
        {
            bringPrecedingChildrenToFront(this);
        }

        super.setVisibility(visibility);
    }


    public void setArticleFragmentPagerAdapter(ArticleFragmentPagerAdapter articleFragmentPagerAdapter)
    {
        this.articleFragmentPagerAdapter = articleFragmentPagerAdapter;
    }

    public void setCurrentPageIndex(int currentPageIndex)
    {
        mCurrentPageIndex = currentPageIndex;
    }


    public void setPagingEnabled(boolean pagingEnabled)
    {
        this.pagingEnabled = pagingEnabled;
    }

    public void setPreviousPageIndex(int previousPageIndex)
    {
        mPreviousPageIndex = previousPageIndex;
    }

    /**
     * Moves past the interpage ad and then removes it from the adapter.
     */
    public void skipOverAd()
    {
        try{

            // when moving left, show the page one to the left of the current index;
            // otherwise stay on the current index
            if (mPreviousPageIndex <= mCurrentPageIndex)
            {
                // Example: moving right with previous 2 and the ad at current 3 stays on 3, which
                // after the removal below holds the page that followed the ad; moving left with
                // previous 5 and the ad at 4 goes to 3.
                setCurrentItem(mCurrentPageIndex);
            }
            else
            {
                setCurrentItem(mCurrentPageIndex - 1);
            }
        }
        catch (IllegalStateException ise){ise.printStackTrace();
        }

        // Runs even when setCurrentItem threw IllegalStateException.
        articleFragmentPagerAdapter.removeInterpageAd();
    }
}
