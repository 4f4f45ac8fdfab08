/*
 * Lets a ViewPager stretch past its first or last page by moving the whole view with translationX,
 * then animating it back on release. onTouchEvent tracks the finger's x between move events and
 * adds the offset to overScroll while an edge is being pulled. Ordinary drags fall through to
 * ViewPager.
 */
package com.dravevel.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以回弹的ViewPager
 * Dragging past the first or the last page moves the pager a little with the finger (at half
 * the distance, at most a quarter of its width) and it springs back on release.
 */
public class BounceBackViewPager extends ViewPager {

    private float lastX;
    /**
     * Current translation in pixels: positive past the first page, negative past the last, and 0
     * at rest.
     */
    private float overScroll = 0;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                // A positive overScroll keeps this case active while the finger moves back, so the
                // offset can shrink toward 0.
                boolean atFirst = getCurrentItem() == 0 && (dx > 0 || overScroll > 0);
                boolean atLast = getCurrentItem() == count - 1 && (dx < 0 || overScroll < 0);
                if (count > 0 && (atFirst || atLast)) {
                    float limit = getWidth() / 4f;
                    // Example: a width of 400 gives a limit of 100. A 30-pixel drag adds 15, and
                    // the offset is held within -100 to 100.
                    overScroll = Math.max(-limit, Math.min(limit, overScroll + dx / 2));
                    setTranslationX(overScroll);
                    if (overScroll != 0) {
                        // Consumed so that ViewPager does not also page while the view is
                        // stretched.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overScroll != 0) {
                    overScroll = 0;
                    animate().translationX(0).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
