// Stand-in for com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar (not served here): a
// min/max range picker over the whole numbers 0..100. Two thumbs on a track; dragging the thumb
// nearest the touch moves it (never past the other) and reports both values to the listener.
// setMinStartValue / setMaxStartValue take effect on apply().
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * The range is fixed at 0 to 100 and the AttributeSet is passed only to View. The library's
 * seekbar reads its minimum, maximum and colours from XML attributes, which this stub ignores.
 */
public class CrystalRangeSeekbar extends View {

    private static final int MIN_VALUE = 0;
    private static final int MAX_VALUE = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    private float minStartValue = MIN_VALUE;
    private float maxStartValue = MAX_VALUE;
    private int selectedMin = MIN_VALUE;
    private int selectedMax = MAX_VALUE;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(Color.parseColor("#1E88E5"));
        rangePaint.setStrokeWidth(4 * density);
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public void apply() {
        selectedMin = clamp(Math.round(minStartValue), MIN_VALUE, MAX_VALUE);
        selectedMax = clamp(Math.round(maxStartValue), selectedMin, MAX_VALUE);
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        canvas.drawLine(valueToX(MIN_VALUE), y, valueToX(MAX_VALUE), y, trackPaint);
        canvas.drawLine(minX, y, maxX, y, rangePaint);
        canvas.drawCircle(minX, y, thumbRadius, rangePaint);
        canvas.drawCircle(maxX, y, thumbRadius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; from a shared spot, the one that can move that way.
                int toMin = Math.abs(value - selectedMin);
                int toMax = Math.abs(value - selectedMax);
                draggingMin = toMin < toMax || (toMin == toMax && value < selectedMin);
                disallowParentIntercept(true);
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** While a thumb is dragged, a scrolling parent must not take the gesture over. */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void moveThumb(int value) {
        int oldMin = selectedMin;
        int oldMax = selectedMax;
        if (draggingMin) {
            selectedMin = clamp(value, MIN_VALUE, selectedMax);
        } else {
            selectedMax = clamp(value, selectedMin, MAX_VALUE);
        }
        if (selectedMin != oldMin || selectedMax != oldMax) {
            invalidate();
            if (listener != null) {
                listener.valueChanged(selectedMin, selectedMax);
            }
        }
    }

    private float valueToX(int value) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        return left + width * (value - MIN_VALUE) / (MAX_VALUE - MIN_VALUE);
    }

    private int xToValue(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        if (width <= 0) {
            return MIN_VALUE;
        }
        return clamp(Math.round(MIN_VALUE + (x - left) / width * (MAX_VALUE - MIN_VALUE)), MIN_VALUE, MAX_VALUE);
    }

    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(high, value));
    }
}
