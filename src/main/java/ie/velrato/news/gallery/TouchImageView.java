/*
 * Drives the image matrix from touch. Every event goes to a scale detector and a gesture detector:
 * pinch and double-tap go through zoomBy, drags translate the matrix, and after each change
 * fitMatrix pulls the mapped image back over the view. resetZoom returns to the fitted image
 * whenever the drawable or the view size changes. canScrollHorizontally tells a parent pager when
 * the image, not the pager, should take a horizontal drag.
 */
package ie.velrato.news.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A gallery image that fits the view and can be pinched or double-tapped to zoom (up to 4x) and
 * dragged while zoomed; unzoomed, horizontal swipes are left to the gallery pager.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Scale relative to the fit-to-view matrix, not the absolute matrix scale. 1 means fitted, and
     * zoomBy keeps it between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                fitMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/zoom returns to 1 (0.4 at 2.5x); when fitted, the
                // image doubles from 1 to 2 about the tap point.
                zoomBy(zoom > 1f ? 1f / zoom : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are reported only once a double-tap is ruled out, and they are
                // passed on as a click so any click listener still fires.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The parent constructor may call this before the fields are initialised.
        if (matrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /** Fits the whole image in the view, centred. */
    private void resetZoom() {
        Drawable drawable = getDrawable();
        zoom = 1f;
        matrix.reset();
        // Without a laid-out width or a drawable size there is nothing to fit, so the identity
        // matrix is applied.
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The target is clamped first and the matrix is scaled only by target/zoom. At zoom 3, a
        // pinch factor of 2 asks for 6, is held at 4, and the matrix scales by 4/3.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        matrix.postScale(target / zoom, target / zoom, focusX, focusY);
        zoom = target;
        fitMatrix();
    }

    /** Keeps the image over the view: centred along an axis where it is smaller, else edge to edge. */
    private void fitMatrix() {
        RectF rect = imageRect();
        if (rect != null) {
            matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // If the image is no longer than the view, it is shifted to the centre: a 300 px image
            // at left 0 in a 400 px view moves by 50.
            return (size - (end - start)) / 2 - start;
        }
        // If the image is longer than the view, a gap at either end is closed and otherwise
        // nothing moves: an 800 px image at left 20 moves by -20.
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    private RectF imageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = imageRect();
        if (zoom <= 1f || rect == null) {
            return false;
        }
        // A negative direction asks whether content lies beyond the left edge, which holds only
        // while the image's left side is off-screen.
        return direction < 0 ? rect.left < 0 : rect.right > getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }
}
