package com.dravevel.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravevel.common.qdl.R;

/**
 * 消息按钮，右上角显示未读数量
 */
public class TextViewMessage extends FrameLayout {

    private TextView tvMessage;
    private TextView tvCount;

    public TextViewMessage(Context context) {
        super(context);
        init(context);
    }

    public TextViewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        int padding = dp(6);
        tvMessage = new TextView(context);
        tvMessage.setText("消息");
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setPadding(padding, padding, padding, padding);
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tvCount = new TextView(context);
        tvCount.setTextColor(Color.WHITE);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setMinWidth(dp(14));
        tvCount.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(dp(7));
        badge.setColor(context.getResources().getColor(R.color.common_badge));
        tvCount.setBackgroundDrawable(badge);
        tvCount.setVisibility(View.GONE);
        addView(tvCount, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(14), Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * 显示或隐藏未读数量
     */
    public void hideShowCount(boolean show) {
        tvCount.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置未读数量
     */
    public void setMessageCount(int count) {
        tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
