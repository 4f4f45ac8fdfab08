package com.dravevel.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 图标和提示文字一起居中的输入框
 * While empty, the search icon and the hint are centred together; once text is typed it starts
 * from the side as usual.
 */
public class CenterDrawableEdittext extends EditText {

    public CenterDrawableEdittext(Context context) {
        super(context);
        CenterDrawableTextView.keepSideGravity(this);
    }

    public CenterDrawableEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        CenterDrawableTextView.keepSideGravity(this);
    }

    public CenterDrawableEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CenterDrawableTextView.keepSideGravity(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getText().length() == 0) {
            canvas.translate(CenterDrawableTextView.centerOffset(this, getHint()), 0);
        }
        super.onDraw(canvas);
    }
}
