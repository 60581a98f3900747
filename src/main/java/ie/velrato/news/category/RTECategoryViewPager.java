package ie.velrato.news.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * RTECategoryViewPager
 * Category pager. This allows the user to swipe from article feed to article feed.
 */
public class RTECategoryViewPager extends ViewPager
{

  /**
   * When false, the pager ignores all touches, so pages can only be changed from code.
   */
  public boolean pagingEnabled;

  /**
   * RTECategoryViewPager constructor
   *
   * @param context Context of the RTECategoryViewPager activity
   * @param attrs   AttributeSet
   */
  public RTECategoryViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.pagingEnabled = true;
  }

  /**
   * onInterceptTouchEvent()
   * On intercept touch event
   *
   * @param event MotionEvent
   * @return boolean true if event is intercepted, false otherwise
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // Exceptions from the base touch handling are logged and treated as not intercepted.
    try
    {
      if(this.pagingEnabled)
      {
        return super.onInterceptTouchEvent(event);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * onTouchEvent()
   * On touch event.
   *
   * @param event MotionEvent
   * @return boolean true on the event being touched, false otherwise
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    try
    {
      if(this.pagingEnabled)
      {
        return super.onTouchEvent(event);
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * onSizeChanged()
   * On change of device size.
   *
   * @param w    new width
   * @param h    new height
   * @param oldw old width
   * @param oldh old height
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    // The page margin is taken off the width the base class sees. For example, a width of 1080 and
    // a margin of 20 is handled as 1060.
    super.onSizeChanged(w - this.getPageMargin(), h, oldw - this.getPageMargin(), oldh);
  }

  /**
   * setPagingEnabled sets the paging to enabled or not depending on the param.
   * @param enabled Enabled if true disabled otherwise.
   */
  public void setPagingEnabled(boolean enabled)
  {
    this.pagingEnabled = enabled;
  }
}
