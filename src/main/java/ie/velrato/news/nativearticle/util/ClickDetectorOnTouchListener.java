/*
 * Detects taps on a view by storing where a touch went down and, on release, calling the supplied
 * OnClickedListener if the finger moved at most 200 pixels along each axis.
 */
package ie.velrato.news.nativearticle.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class ClickDetectorOnTouchListener  implements View.OnTouchListener {

    public OnClickedListener listener;

    public float downX, downY;

    public final int clickThreshold = 200; // large click tolerance, in pixels

    public ClickDetectorOnTouchListener(OnClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Both axis distances must be within the threshold, and equality counts: down at (10,10) and
     * up at (150,250) gives 140 and 240, so it is not a click.
     */
    public final boolean isClick(float x1, float x2, float y1, float y2) {
        float differenceX = Math.abs(x1 - x2);
        float differenceY = Math.abs(y1 - y2);

        if (differenceX > clickThreshold || differenceY > clickThreshold) {
            return false;
        }

        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();

                if (isClick(downX, upX, downY, upY)) {
                    listener.onClick(v);
                }
            }
        }
        // Returning true for every action keeps the rest of the gesture coming here and stops the
        // view's own touch handling.
        return true;
    }
    public interface OnClickedListener {
        void onClick(View view);
    }

}
