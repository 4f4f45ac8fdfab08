package com.dravevel.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 图标和文字一起居中的TextView
 * A left (or right) compound drawable is drawn next to the text, and the two are centred
 * together instead of the drawable sitting at the edge.
 */
public class CenterDrawableTextView extends TextView {

    public CenterDrawableTextView(Context context) {
        super(context);
        keepSideGravity(this);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keepSideGravity(this);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keepSideGravity(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(centerOffset(this, getText()), 0);
        super.onDraw(canvas);
    }

    /**
     * A view with only a left drawable lays out from the left, one with only a right drawable
     * from the right; onDraw then moves the pair to the middle.
     */
    static void keepSideGravity(TextView view) {
        Drawable[] drawables = view.getCompoundDrawables();
        int vertical = view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (drawables[0] != null && drawables[2] == null) {
            view.setGravity(Gravity.LEFT | vertical);
        } else if (drawables[2] != null && drawables[0] == null) {
            view.setGravity(Gravity.RIGHT | vertical);
        }
    }

    /**
     * How far to move the content so that the text and its side drawable sit in the middle.
     */
    static float centerOffset(TextView view, CharSequence text) {
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        if ((left == null) == (right == null)) {
            return 0;
        }
        Drawable side = left != null ? left : right;
        float textWidth = view.getPaint().measureText(text == null ? "" : text.toString());
        float bodyWidth = textWidth + side.getIntrinsicWidth() + view.getCompoundDrawablePadding();
        int inner = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (bodyWidth >= inner) {
            return 0;
        }
        int horizontal = Gravity.getAbsoluteGravity(view.getGravity(), view.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (left != null && horizontal == Gravity.LEFT) {
            return (inner - bodyWidth) / 2;
        } else if (right != null && horizontal == Gravity.RIGHT) {
            return -(inner - bodyWidth) / 2;
        }
        return 0;
    }
}
