/*
 * Lays out adapter views as tags on a rotating sphere. onChange spreads points evenly over a unit
 * sphere and adds one child per point. onLayout centers the children, and placeTags maps each
 * point to translation, scale, alpha and color level, then orders drawing by depth. A Runnable
 * posted every 16 ms rotates all points while the view is shown; a drag sets the rotation speed
 * directly, and after release the speed eases back to the automatic spin. Points and children
 * share indexes, so point i drives child i.
 */
package com.dravevel.android.robot.view.cloud.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 3D标签云：把 {@link TagsAdapter} 给出的标签视图均匀摆在一个球面上，球体慢慢自转，
 * 手指拖动可以转动它。近处的标签大而清楚，远处的小而淡。
 */
public class TagCloudView extends ViewGroup implements Runnable, TagsAdapter.OnDataSetChangeListener {

    /** 每帧的间隔 ms */
    private static final int FRAME = 16;
    /** 无拖动时的自转速度，弧度/帧 */
    private static final float AUTO_SPEED = 0.006f;
    /** 拖动1像素转过的弧度 */
    private static final float TOUCH_SCALE = 0.005f;
    /** 球半径占视图短边一半的比例 */
    private static final float RADIUS_PERCENT = 0.8f;

    private TagsAdapter tagsAdapter;
    /**
     * Unit vectors (x, y, z) for the tags, in child order; rotate updates them in place.
     */
    private final List<float[]> points = new ArrayList<>();
    /**
     * Last color level sent to the adapter for each tag; the starting -1 makes the first placeTags
     * call report a level for every tag.
     */
    private final List<Integer> themes = new ArrayList<>();
    /**
     * Child indexes sorted by z for getChildDrawingOrder; onChange resizes it to the tag count.
     */
    private Integer[] drawOrder = new Integer[0];

    /**
     * Current rotation in radians per frame; a drag sets it, then run eases it toward plus or
     * minus AUTO_SPEED.
     */
    private float speedX = AUTO_SPEED;
    private float speedY = AUTO_SPEED;
    private float downX, downY, lastX, lastY;
    private boolean dragging = false;
    /**
     * True while a frame is posted, so startTurning never queues a second callback.
     */
    private boolean running = false;
    private final int touchSlop;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without this, getChildDrawingOrder is never called and children draw in index order
        // whatever their depth.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(TagsAdapter adapter) {
        tagsAdapter = adapter;
        // Registered before the first build, so later data changes also rebuild the cloud through
        // onChange.
        tagsAdapter.setOnDataSetChangeListener(this);
        onChange();
    }

    /**
     * 数据变化：重新取标签视图，按斐波那契球面分布重新摆放
     */
    @Override
    public void onChange() {
        removeAllViews();
        points.clear();
        themes.clear();
        int count = tagsAdapter == null ? 0 : tagsAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Spreads heights evenly and keeps points off the poles: for count 4, cos(phi) is
            // -0.75, -0.25, 0.25, 0.75. theta grows with phi to wind points around the sphere.
            // With count 0 the loop never runs, so there is no division by zero.
            double phi = Math.acos(-1.0 + (2.0 * i + 1.0) / count);
            double theta = Math.sqrt(count * Math.PI) * phi;
            points.add(new float[]{(float) (Math.cos(theta) * Math.sin(phi)),
                    (float) (Math.sin(theta) * Math.sin(phi)), (float) Math.cos(phi)});
            themes.add(-1);
            addView(tagsAdapter.getView(getContext(), i, this));
        }
        // The new array holds nulls until placeTags fills it; getChildDrawingOrder falls back to i
        // for those.
        drawOrder = new Integer[count];
        requestLayout();
        startTurning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each tag is measured UNSPECIFIED so it takes its natural text size; the cloud itself
        // uses the default measure for the given specs.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Every child is stacked on the center. Its real position comes from the translation
            // in placeTags, so frames do not need a new layout pass.
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
        // Called here as well because the width and height used for the radius are known only
        // after layout.
        placeTags();
    }

    /**
     * 按各点当前的球面位置设置标签的平移、缩放、透明度和深浅层次
     */
    private void placeTags() {
        // Example: a 400 x 600 view gives 400 / 2 * 0.8 = 160 px, so a tag at x = 1 sits 160 px
        // right of center.
        float radius = Math.min(getWidth(), getHeight()) / 2f * RADIUS_PERCENT;
        // Guards against the child and point counts differing, e.g. while a rebuild is in
        // progress.
        int count = Math.min(getChildCount(), points.size());
        for (int i = 0; i < count; i++) {
            float[] p = points.get(i);
            View child = getChildAt(i);
            // z 从 -1(最远) 到 1(最近)
            float depth = (p[2] + 1f) / 2f;
            // z = 1 gives depth 1, full size and alpha 1; z = -1 gives depth 0, half size and
            // alpha 0.3; z = 0 gives scale 0.75 and alpha 0.65.
            float scale = 0.5f + 0.5f * depth;
            child.setTranslationX(p[0] * radius);
            child.setTranslationY(p[1] * radius);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.3f + 0.7f * depth);
            // Level 0 for depth above 0.66, level 1 above 0.33, otherwise 2; e.g. z = 0.5 gives
            // depth 0.75 and level 0.
            int theme = depth > 0.66f ? 0 : (depth > 0.33f ? 1 : 2);
            // The Integer is unboxed for the comparison, so values are compared. The adapter is
            // called only when the level changes, not on every frame.
            if (themes.get(i) != theme) {
                themes.set(i, theme);
                tagsAdapter.onThemeColorChanged(child, theme);
            }
            // Reset to identity before the sort, which covers only the first count entries.
            drawOrder[i] = i;
        }
        // 远的先画，近的后画（也先收到点击）
        Arrays.sort(drawOrder, 0, count, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // Ascending z puts the farthest tag first, so it is drawn first and lies under
                // nearer tags.
                return Float.compare(points.get(a)[2], points.get(b)[2]);
            }
        });
        // A change of drawing order alone does not redraw, so a redraw is forced here.
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Falls back to plain index order for positions not filled yet, such as before the first
        // placeTags call.
        return i < drawOrder.length && drawOrder[i] != null ? drawOrder[i] : i;
    }

    /**
     * 绕X轴转 ax、绕Y轴转 ay
     */
    private void rotate(float ax, float ay) {
        // Rotates about X first, changing y and z, then about Y using the new z and the old x.
        // Both are pure rotations, so points stay on the unit sphere apart from float rounding.
        double sinX = Math.sin(ax), cosX = Math.cos(ax);
        double sinY = Math.sin(ay), cosY = Math.cos(ay);
        for (float[] p : points) {
            double y1 = p[1] * cosX - p[2] * sinX;
            double z1 = p[1] * sinX + p[2] * cosX;
            double x2 = p[0] * cosY + z1 * sinY;
            double z2 = -p[0] * sinY + z1 * cosY;
            p[0] = (float) x2;
            p[1] = (float) y1;
            p[2] = (float) z2;
        }
    }

    @Override
    public void run() {
        // Cleared first so the startTurning call at the end can post again. After an early return
        // the loop stays stopped until a visibility change, attachment or touch release calls
        // startTurning.
        running = false;
        if (!isShown() || points.isEmpty()) {
            return;
        }
        // While dragging, onTouchEvent does the rotating; frames keep being posted but skip the
        // rotation.
        if (!dragging) {
            rotate(speedX, speedY);
            // 松手后的速度慢慢回到自转速度
            speedX += (Math.signum(speedX == 0 ? 1 : speedX) * AUTO_SPEED - speedX) * 0.05f;
            speedY += (Math.signum(speedY == 0 ? 1 : speedY) * AUTO_SPEED - speedY) * 0.05f;
            placeTags();
        }
        startTurning();
    }

    private void startTurning() {
        // Posts only when no frame is pending, the view is shown and there are points; isShown is
        // false when the view or any ancestor is hidden or the view is detached.
        if (!running && points != null && isShown() && !points.isEmpty()) {
            running = true;
            postDelayed(this, FRAME);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        startTurning();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending frame and resets the flag, so attaching the view again restarts the
        // loop.
        removeCallbacks(this);
        running = false;
        super.onDetachedFromWindow();
    }

    /**
     * 拖动超过 touchSlop 才拦截，点击留给标签自己
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag starts only past the system slop: with a slop of 8 px, a 5 px wobble
                // stays a tap on the tag and a 9 px move starts a drag.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // Stops scrolling parents from taking over the gesture once it is a drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child, which gets a cancel,
        // so the tag's click does not fire.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN arrives here only when no child consumed it, e.g. a touch between tags;
                // returning true keeps the later events coming.
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // No slop check here, because this view already owns the gesture.
                dragging = true;
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                lastX = ev.getX();
                lastY = ev.getY();
                // A vertical drag turns about the X axis and a horizontal drag about the Y axis:
                // dx = 20 px gives 0.1 rad about Y, and dy = -10 px gives 0.05 rad about X.
                speedX = -dy * TOUCH_SCALE;
                speedY = dx * TOUCH_SCALE;
                rotate(speedX, speedY);
                placeTags();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last drag speed keeps the sphere spinning, and run eases it back to the
                // automatic spin.
                dragging = false;
                startTurning();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
