/*
 * Each thumb is kept as a fraction from 0 to 1 of the absolute range and is turned into a value on
 * demand, so setRangeValues must come first: until then the getters return null and the setters
 * store 0. A touch picks a thumb, maps its x to a fraction, snaps that fraction through a value
 * round trip and redraws. onDraw maps fractions back to x inside the padding, inset by one thumb
 * radius on each side.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that select a range between a minimum and a maximum value, with tick
 * marks at given values. Dragging a thumb changes the selected minimum or maximum (whole values
 * for whole-number types) and tells the listener; a thumb may pass the other one, so readers order
 * the two values themselves.
 */
public class AgeRangeSeekBar<T extends Number> extends View {

    private static final int TRACK_COLOR = 0xFFBDBDBD;
    private static final int RANGE_COLOR = 0xFF3F51B5;
    private static final float THUMB_RADIUS_DP = 10F;
    private static final float TRACK_HEIGHT_DP = 3F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private T absoluteMinValue;
    private T absoluteMaxValue;
    /**
     * Optional; each tick is drawn at its fraction of the range, clamped to the ends.
     */
    private T[] tickValues;
    /** Thumb positions between 0 (minimum) and 1 (maximum). */
    private double normalizedMinValue = 0D;
    private double normalizedMaxValue = 1D;
    /**
     * Set on each ACTION_DOWN and kept for the whole drag, so the same thumb keeps moving even
     * after it passes the other one.
     */
    private boolean draggingMinThumb;
    private boolean dragging;

    private RangeChangeListener<T> listener;

    public AgeRangeSeekBar(Context context) {
        this(context, null);
    }

    public AgeRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        invalidate();
    }

    public void setTickValues(T[] tickValues) {
        this.tickValues = tickValues;
        invalidate();
    }

    public void setOnRangeChangeListener(RangeChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        normalizedMinValue = toNormalized(value);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = toNormalized(value);
        invalidate();
    }

    /**
     * Clamps to [0, 1]. With min 18 and max 99, value 30 gives 12 / 81 ≈ 0.148 and 120 gives 1;
     * when max equals min every value maps to 0. The value must not be null once both bounds are
     * set.
     */
    private double toNormalized(T value) {
        if (absoluteMinValue == null || absoluteMaxValue == null) {
            return 0D;
        }
        double min = absoluteMinValue.doubleValue();
        double max = absoluteMaxValue.doubleValue();
        if (max == min) {
            return 0D;
        }
        return Math.max(0D, Math.min(1D, (value.doubleValue() - min) / (max - min)));
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        if (absoluteMinValue == null || absoluteMaxValue == null) {
            return null;
        }
        double min = absoluteMinValue.doubleValue();
        double value = min + normalized * (absoluteMaxValue.doubleValue() - min);
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private float thumbRadius() {
        return THUMB_RADIUS_DP * density;
    }

    /**
     * Thumb centres stay one radius inside the padding so the circles are not clipped. With width
     * 300, no padding and density 2 (radius 20), the usable width is 260, and 0.5 maps to 20 + 130
     * = 150.
     */
    private float normalizedToX(double normalized) {
        float padding = getPaddingLeft() + thumbRadius();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius();
        return (float) (padding + normalized * width);
    }

    /**
     * Inverse of normalizedToX, clamped to [0, 1]. In the example above, x = 150 gives 0.5 and any
     * x left of 20 gives 0; a view too narrow for two thumbs always yields 0.
     */
    private double xToNormalized(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius();
        if (width <= 0) {
            return 0D;
        }
        return Math.max(0D, Math.min(1D, (x - getPaddingLeft() - thumbRadius()) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (2 * thumbRadius() + getPaddingTop() + getPaddingBottom() + 8 * density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2F;
        float trackHalf = TRACK_HEIGHT_DP * density / 2F;

        // Draw order matters: the track first, then the ticks in the same colour, then the
        // selected range and both thumbs on top.
        paint.setColor(TRACK_COLOR);
        canvas.drawRect(normalizedToX(0), centerY - trackHalf, normalizedToX(1), centerY + trackHalf, paint);

        if (tickValues != null) {
            for (T tick : tickValues) {
                float x = normalizedToX(toNormalized(tick));
                // Ticks are 2 dp wide and three times the track's height.
                canvas.drawRect(x - density, centerY - 3 * trackHalf, x + density, centerY + 3 * trackHalf, paint);
            }
        }

        // The range bar runs from the smaller fraction to the larger one, because the min thumb
        // may sit to the right of the max thumb.
        float minX = normalizedToX(Math.min(normalizedMinValue, normalizedMaxValue));
        float maxX = normalizedToX(Math.max(normalizedMinValue, normalizedMaxValue));
        paint.setColor(RANGE_COLOR);
        canvas.drawRect(minX, centerY - trackHalf, maxX, centerY + trackHalf, paint);
        canvas.drawCircle(normalizedToX(normalizedMinValue), centerY, thumbRadius(), paint);
        canvas.drawCircle(normalizedToX(normalizedMaxValue), centerY, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; at equal distance the one toward the touch.
                float minDistance = Math.abs(event.getX() - normalizedToX(normalizedMinValue));
                float maxDistance = Math.abs(event.getX() - normalizedToX(normalizedMaxValue));
                // With both thumbs at x = 150, a touch at 140 is equally far from each and takes
                // the min thumb, while a touch at 160 takes the max thumb, so stacked thumbs can
                // be pulled apart in either direction.
                draggingMinThumb = minDistance < maxDistance
                        || (minDistance == maxDistance && event.getX() < normalizedToX(normalizedMinValue));
                dragging = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while a thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The thumb jumps to the touch point at once, not only on the first move.
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(event.getX());
                }
                // Moves are consumed even when no drag is active.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        // The round trip through toValue snaps the thumb to a value of the range's type: with
        // Integers from 18 to 99, a touch at 0.15 gives 30.15, rounded to 30 and stored back as
        // about 0.148. The listener then receives both current values, unordered.
        double normalized = toNormalized(toValue(xToNormalized(x)));
        if (draggingMinThumb) {
            normalizedMinValue = normalized;
        } else {
            normalizedMaxValue = normalized;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
