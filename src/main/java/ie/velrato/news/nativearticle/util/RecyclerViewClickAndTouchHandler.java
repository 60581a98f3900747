/*
 * Each gesture begins at ACTION_DOWN, which records the start point that later move and up events
 * are measured against. The listener always returns false, so the touched view still handles every
 * event itself. This class only adds work on the recycler view around it.
 */
package ie.velrato.news.nativearticle.util;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import ie.velrato.news.nativearticle.fragments.MyRecyclerView;

// Turns short taps into synthetic clicks on the recycler view and toggles its touch interception while moving

public class RecyclerViewClickAndTouchHandler implements View.OnTouchListener {

    public final MyRecyclerView recyclerView;

    public float downX, downY;

    public RecyclerViewClickAndTouchHandler(MyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }



    // true when the up position is within 5px of the down position
    public final boolean isClick(float x1, float x2, float y1, float y2) {
        float differenceX = Math.abs(x1 - x2);
        float differenceY = Math.abs(y1 - y2);

        if (differenceX > 5 || differenceY > 5) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();


                // simulate click
                if (isClick(downX, upX, downY, upY)) {
                    // Skips up events whose down time is 9999, the value stamped on the synthetic
                    // events below, so a synthetic tap that reaches this listener does not start
                    // another one.
                    if (event.getDownTime() != 9999L) {
                        MotionEvent downEvent = MotionEvent.obtain(9999L, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, upX, upY, 0);
                        MotionEvent upEvent = MotionEvent.obtain(9999L, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, event.getX(), event.getY(), 0);
                        // Interception is off while the pair is dispatched, so the recycler passes
                        // the tap on to its children. It is turned back on 100 ms later.
                        this.recyclerView.disableInterceptTouch();
                        this.recyclerView.dispatchTouchEvent(downEvent);
                        this.recyclerView.dispatchTouchEvent(upEvent);
                        this.recyclerView.postDelayed(this.recyclerView::enableInterceptTouch, 100);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float currentX = event.getX() - downX;
                float currentY = event.getY() - downY;

                // A move of more than 50 px from the down point on either axis lets the recycler
                // intercept for scrolling. Smaller moves keep interception off and only feed the
                // event to onInterceptTouchEvent, with a re-enable queued 100 ms later.
                if (currentX > 50 || currentX < -50 || currentY > 50 || currentY < -50) {
                    this.recyclerView.enableInterceptTouch();

                } else {
                    this.recyclerView.disableInterceptTouch();
                    this.recyclerView.onInterceptTouchEvent(event);
                    this.recyclerView.postDelayed(this.recyclerView::enableInterceptTouch, 100);
                }


                break;
            }
        }

        return false;
    }
}
