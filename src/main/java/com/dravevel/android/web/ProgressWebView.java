/*
 * Adds a thin horizontal ProgressBar across the top of the WebView, which setProgress fills and
 * hides.
 */
package com.dravevel.android.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.dravevel.android.common.Utils;

/**
 * 带加载进度条的WebView，进度由 setProgress 设置，加载完成后进度条隐藏
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView lays out its children as an AbsoluteLayout, so these params place the bar at
        // 0,0, full width and 3 dp tall.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 3), 0, 0));
        // This matches the 0–100 progress that WebChromeClient reports.
        progressbar.setMax(100);
        addView(progressbar);
    }

    /**
     * @param newProgress 0-100，到100时隐藏进度条
     */
    public void setProgress(int newProgress) {
        progressbar.setProgress(newProgress);
        // Any value under 100 shows the bar again, so it comes back on the next load.
        progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
