/*
 * RecyclerView whose touch interception is governed by a public flag instead of the default
 * gesture detection. While the flag is true, each gesture is taken from child views and handled by
 * the recycler itself, including the click-and-touch handler attached as its touch listener;
 * disableInterceptTouch lets touches reach children. The scroll listener sets the flag back to
 * true whenever scrolling comes to rest.
 */
package ie.velrato.news.nativearticle.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.nativearticle.util.RecyclerViewClickAndTouchHandler;

public class MyRecyclerView extends RecyclerView {

    // Value returned by onInterceptTouchEvent; re-enabled whenever scrolling stops
    public boolean interceptTouchEnabled = true;

    /**
     * Unlike the other constructors, this one skips setupTouchHandling, so no touch handler or
     * scroll listener is attached.
     */
    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTouchHandling();
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchHandling();
    }

    public void setupTouchHandling() {
        enableInterceptTouch();
        setOnTouchListener(new RecyclerViewClickAndTouchHandler(this));

        addOnScrollListener( new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    enableInterceptTouch();
                }
            }

        });
    }

    public void disableInterceptTouch() {
        this.interceptTouchEnabled = false;
    }

    public void enableInterceptTouch() {
        this.interceptTouchEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true sends child views ACTION_CANCEL and routes the rest of the gesture to
        // this view.
        return this.interceptTouchEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
