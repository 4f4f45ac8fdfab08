/*
 * Keeps a low and a high price on a 0–1000 grid in steps of 10 and draws them as two thumbs on a
 * track with their prices above. valueToX and xToValue convert between values and pixel positions
 * on a track inset by thumbRadius at both ends. A down event picks a thumb and later moves go
 * through moveThumb, which keeps that thumb from crossing the other one and calls report on each
 * change. lowValue, highValue and pressedThumb are shared between the touch handling and onDraw.
 */
package com.dravevel.android.view.rangbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dravevel.common.qdl.R;

/**
 * 价格区间选择（两个滑块）
 * <p>
 * The bar runs from 0 to 1000 in steps of 10. A touch takes the nearer thumb; the left thumb
 * (type 0, lowest price) never passes the right one (type 1, highest price). While a thumb moves,
 * each new value is reported, and the final value is reported again on release, through
 * SeekBarCallBack.callBack(price, type) with the price as text.
 */
public class RangeSeekBar extends View {

    private static final int MIN_PRICE = 0;
    private static final int MAX_PRICE = 1000;
    /**
     * xToValue rounds to multiples of STEP counted from MIN_PRICE, so the range should divide
     * evenly by it.
     */
    private static final int STEP = 10;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels, set in init; it sets the thumb size and also how far the track is inset at each end.
     */
    private float thumbRadius;
    /**
     * The rule lowValue <= highValue holds because moveThumb clamps each thumb against the other;
     * the bar starts at the full range.
     */
    private int lowValue = MIN_PRICE;
    private int highValue = MAX_PRICE;
    // 0 左边滑块，1 右边滑块，-1 没有
    private int pressedThumb = -1;
    private SeekBarCallBack callBack;

    public RangeSeekBar(Context context) {
        super(context);
        init();
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The sizes are in dp and are turned into pixels here; at density 2 the thumb radius is 20
        // px.
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        linePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(getResources().getColor(R.color.main));
        textPaint.setColor(getResources().getColor(R.color.main_black));
        // scaledDensity also follows the user's font size setting, so the text grows with it.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCallBack(SeekBarCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two text sizes cover the price row, with the baseline one text size down, plus half a
        // text size of gap; 2 * thumbRadius covers the thumb. At density and scaledDensity 2 this
        // gives 40 + 48 = 88 px plus padding.
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2 + getPaddingTop() + getPaddingBottom());
        // getDefaultSize takes the offered width for both AT_MOST and EXACTLY, so the bar fills
        // the width its parent allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackStart() {
        // The thumb's centre stops one radius inside the padding, so the circle at each end stays
        // fully inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(int value) {
        // A linear map done in float. With width 400, no padding and radius 20, the track runs
        // from 20 to 380, and value 250 gives 20 + 360 * 250 / 1000 = 110.
        return trackStart() + (trackEnd() - trackStart()) * (value - MIN_PRICE) / (MAX_PRICE - MIN_PRICE);
    }

    private int xToValue(float x) {
        float length = trackEnd() - trackStart();
        // The length is zero or less before layout or in a view narrower than padding plus a
        // thumb; returning here avoids dividing by it.
        if (length <= 0) {
            return MIN_PRICE;
        }
        // Touches past either end count as the end.
        float ratio = Math.max(0f, Math.min(1f, (x - trackStart()) / length));
        // With the track from the example above, x = 112 gives ratio 92 / 360 ≈ 0.2556, so 25.56
        // rounds to 26 and the value is 260.
        int value = Math.round(ratio * (MAX_PRICE - MIN_PRICE) / STEP) * STEP + MIN_PRICE;
        return Math.max(MIN_PRICE, Math.min(MAX_PRICE, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track centre sits below the price row: a half text size of gap, then one thumb
        // radius.
        float centerY = getPaddingTop() + textPaint.getTextSize() * 1.5f + thumbRadius;
        float lowX = valueToX(lowValue);
        float highX = valueToX(highValue);
        linePaint.setColor(Color.LTGRAY);
        // The grey full track is drawn first, so the coloured part between the thumbs covers it.
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, linePaint);
        linePaint.setColor(getResources().getColor(R.color.main));
        canvas.drawLine(lowX, centerY, highX, centerY, linePaint);
        // The thumbs are drawn after the lines, so they cover the line ends; equal values put both
        // circles on one spot.
        canvas.drawCircle(lowX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(highX, centerY, thumbRadius, thumbPaint);
        float textY = getPaddingTop() + textPaint.getTextSize();
        drawPrice(canvas, "￥" + lowValue, lowX, textY);
        drawPrice(canvas, "￥" + highValue, highX, textY);
    }

    /**
     * The price above a thumb, kept inside the view at both ends.
     */
    private void drawPrice(Canvas canvas, String text, float x, float y) {
        float half = textPaint.measureText(text) / 2;
        // Keeps the text centre at least half the text width from each edge. With width 400 and a
        // 40 px label, x = 5 is drawn centred at 20.
        float centerX = Math.max(half, Math.min(getWidth() - half, x));
        canvas.drawText(text, centerX, y, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar takes no touches, and returning false lets the event go on to the
            // parent.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // The thumb nearer the touch wins, and equal distances pick the left one.
                pressedThumb = Math.abs(x - valueToX(lowValue)) <= Math.abs(x - valueToX(highValue)) ? 0 : 1;
                // Thumbs on one spot: the right end lets only the left one move, elsewhere the
                // right one moves unless the touch is left of them.
                if (lowValue == highValue && lowValue == MAX_PRICE) {
                    // At the top end the right thumb cannot move any higher, so the left one must
                    // be taken or the pair would stay stuck.
                    pressedThumb = 0;
                } else if (lowValue == highValue && x >= valueToX(highValue)) {
                    // For example, both at 500 and a touch to their right: the distances are
                    // equal, so the left thumb was picked first and is switched to the right one
                    // here.
                    pressedThumb = 1;
                }
                // Stops scrolling parents from taking over the drag part way through.
                getParent().requestDisallowInterceptTouchEvent(true);
                // On down, the thumb jumps to the touch point at once.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Ignores moves when no down was seen.
                if (pressedThumb != -1) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != -1) {
                    moveThumb(event.getX());
                    // Reports even when the value did not change, so the listener always gets the
                    // release value.
                    report(pressedThumb);
                    pressedThumb = -1;
                }
                // Gives touch interception back to the parents once the drag ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        if (pressedThumb == 0) {
            // The left thumb is clamped to highValue, and it is only reported when the snapped
            // value changed, so small moves inside one step stay silent.
            value = Math.min(value, highValue);
            if (value != lowValue) {
                lowValue = value;
                report(0);
            }
        } else {
            value = Math.max(value, lowValue);
            if (value != highValue) {
                highValue = value;
                report(1);
            }
        }
        // Redraws on every move, changed or not.
        invalidate();
    }

    private void report(int type) {
        if (callBack != null) {
            // Sends the plain number as text, such as "250", without the currency sign that onDraw
            // adds.
            callBack.callBack(String.valueOf(type == 0 ? lowValue : highValue), type);
        }
    }

    /**
     * 滑动回调：type 0 最低价，type 1 最高价
     */
    public interface SeekBarCallBack {
        void callBack(String price, int type);
    }
}
