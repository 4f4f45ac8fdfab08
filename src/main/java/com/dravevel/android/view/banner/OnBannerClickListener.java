package com.dravevel.android.view.banner;

/**
 * banner点击回调，position从0开始，与setImages的列表一致
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
