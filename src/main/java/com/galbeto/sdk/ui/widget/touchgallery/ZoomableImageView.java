/*
 * Touches go to two detectors: pinches drive the scale detector, and taps and drags reach the
 * gesture detector only while no pinch is in progress. The zoomed flag, zoomMatrix and
 * currentScale form one shared state. startZoom enters it by copying the matrix of the resting
 * scale type. zoomTo and onScroll change it, each followed by keepInBounds. resetZoom leaves it by
 * restoring the recorded scale type. setScaleType records the resting type, so a type set while
 * zoomed waits until the reset.
 */
package com.galbeto.sdk.ui.widget.touchgallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that zooms: pinch or double tap to zoom in (up to MAX_SCALE), drag to move the
 * zoomed image, double tap again to return. At rest it shows the image with its own scale type; a
 * single tap is a click. It tells a parent pager that it can scroll while the zoomed image has
 * more to show in that direction.
 */
public class ZoomableImageView extends ImageView {

    /**
     * Relative to the resting fit, not the intrinsic size: an image fitted at 400 px wide stops
     * growing at 1600 px.
     */
    private static final float MAX_SCALE = 4F;
    /**
     * The same 400 px fit becomes 1000 px wide after a double tap.
     */
    private static final float DOUBLE_TAP_SCALE = 2.5F;

    /** Assigned in setScaleType, which the super constructor calls, so it has no initializer. */
    private ScaleType restingScaleType;
    /**
     * Starts as the resting image matrix at startZoom; every pan and scale is post-multiplied onto
     * it.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Measured against the resting fit, so it is 1 at rest and zoomTo keeps it between 1 and
     * MAX_SCALE.
     */
    private float currentScale = 1F;
    private boolean zoomed;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // If the super constructor never went through setScaleType, this falls back to the type it
        // ended with.
        if (restingScaleType == null) {
            restingScaleType = getScaleType();
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch on a resting image first enters zoom mode, taking the fitted matrix as
                // scale 1.
                startZoom();
                // The detector's factor is per event, so it multiplies the running scale: 2 times
                // 1.1 gives 2.2.
                zoomTo(currentScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap is confirmed only after the double-tap timeout passes, so a double tap
                // never also clicks.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomed) {
                    resetZoom();
                } else {
                    startZoom();
                    // Zooms around the tapped point, so that point stays under the finger.
                    zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoomed) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to make the image follow the finger.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    keepInBounds();
                    setImageMatrix(zoomMatrix);
                }
                return zoomed;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // While the super constructor runs, restingScaleType is still null, so even MATRIX is
        // recorded then. After that, a MATRIX request is not recorded, so resetZoom returns to the
        // last other type.
        if (scaleType != ScaleType.MATRIX || restingScaleType == null) {
            restingScaleType = scaleType;
        }
        // While zoomed, the view must stay in MATRIX mode; the new type takes effect at resetZoom.
        if (!zoomed) {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The old matrix was built for the previous drawable's size and would misplace the new
        // one.
        if (zoomed) {
            resetZoom();
        }
    }

    /**
     * Shows the whole image again with its resting scale type.
     */
    public void resetZoom() {
        zoomed = false;
        currentScale = 1F;
        if (restingScaleType != null) {
            super.setScaleType(restingScaleType);
        }
        invalidate();
    }

    private void startZoom() {
        // Without a drawable, zoomed stays false, so zoomTo and scrolling do nothing.
        if (!zoomed && getDrawable() != null) {
            // Starting from the matrix the resting type produced keeps the image from jumping when
            // the mode switches to MATRIX.
            zoomMatrix.set(getImageMatrix());
            currentScale = 1F;
            zoomed = true;
            super.setScaleType(ScaleType.MATRIX);
            setImageMatrix(zoomMatrix);
        }
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        if (!zoomed) {
            return;
        }
        // For example, at 3.5 a request for 5 is clamped to 4, giving a factor of 4 / 3.5, about
        // 1.14. At 1, pinching by 0.8 clamps back to 1, giving a factor of 1.
        float newScale = Math.max(1F, Math.min(scale, MAX_SCALE));
        float factor = newScale / currentScale;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        currentScale = newScale;
        // Scaling around the focus point can uncover an edge, so the image is moved back into
        // bounds before it is shown.
        keepInBounds();
        setImageMatrix(zoomMatrix);
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        zoomMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Centres an image smaller than the view and keeps a larger one covering it.
     */
    private void keepInBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float dx = 0;
        float dy = 0;
        // In a view 1080 wide, an 800 px image with left 100 gets dx 40, centring it at 140. A
        // 2000 px image with left 50 gets dx -50, making it flush left.
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2F - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2F - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!zoomed) {
            return false;
        }
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        // A 1 px tolerance keeps rounding from holding the drag at an edge. With a view 1080 wide
        // and right at 1200, it can still scroll right, so the pager does not turn the page.
        return direction > 0 ? rect.right > getWidth() + 1 : rect.left < -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once a second finger is down, the parent pager is kept from taking the pinch as a page
        // swipe.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        // During a pinch, the gesture detector is not fed, so the pinch neither pans nor counts as
        // taps.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consuming the event keeps the whole gesture stream coming to both detectors.
        return true;
    }
}
