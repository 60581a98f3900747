/*
 * Turns single taps on a RecyclerView into item clicks. A GestureDetector is given every
 * intercepted touch event, and when it reports a tap-up, the child under the touch point and its
 * adapter position go to the listener. The method always returns false and never consumes the
 * touch, so scrolling and the children's own touch handling carry on.
 */
package ie.velrato.news.category.nativeindex;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerItemClickListener.OnItemClickListener listener ) {

        mListener = listener;

        // Returning true from onSingleTapUp is what makes onTouchEvent report a tap; the other
        // gestures keep the default false.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(e)) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());

            if(childView != null && mListener != null) {
                // The position can be -1 for a child that has no adapter position at that moment.
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
        }

        return false;
    }
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {}
}
