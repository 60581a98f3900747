/*
 * A WebView that keeps its touch gestures from being taken by the view two levels up while
 * touched, and gives them back once scrolling reaches an edge.
 */
package ie.velrato.news.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * CategoryWebView
 * Web view that has scroll events applied to it.
 */
public class CategoryWebView extends WebView
{

  public CategoryWebView(Context context)
  {
    super(context);
  }

  public CategoryWebView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public CategoryWebView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The request goes to the grandparent, so this view must sit at least two levels deep.
    getParent().getParent().requestDisallowInterceptTouchEvent(true);
    return super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // Returning true sends every touch to this view's own onTouchEvent, so the request above runs
    // for each gesture.
    return true;
  }

  @Override
  public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
  {
    // At a scroll edge, the grandparent may intercept again and take over the gesture.
    getParent().getParent().requestDisallowInterceptTouchEvent(false);
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
  }
}
