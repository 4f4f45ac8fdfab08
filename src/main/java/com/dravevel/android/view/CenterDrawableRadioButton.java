/*
 * A RadioButton whose single left or right drawable is centred together with its text, using
 * CenterDrawableTextView's helpers.
 */
package com.dravevel.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 图标和文字一起居中的RadioButton (used with android:button="@null")
 */
public class CenterDrawableRadioButton extends RadioButton {

    public CenterDrawableRadioButton(Context context) {
        super(context);
        // Called after super, so drawables set in XML are already known.
        CenterDrawableTextView.keepSideGravity(this);
    }

    public CenterDrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        CenterDrawableTextView.keepSideGravity(this);
    }

    public CenterDrawableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CenterDrawableTextView.keepSideGravity(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Translating before super.onDraw moves both text and drawable. The offset is 0 when both
        // sides or neither side has a drawable.
        canvas.translate(CenterDrawableTextView.centerOffset(this, getText()), 0);
        super.onDraw(canvas);
    }
}
