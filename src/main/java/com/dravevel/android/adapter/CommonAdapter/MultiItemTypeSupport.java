/*
 * Callback through which MultiItemCommonAdapter learns each row's layout and view type, and how
 * many view types exist.
 */
package com.dravevel.android.adapter.CommonAdapter;

/**
 * 多种布局的列表：每一项的布局和类型
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int position, T item);

    int getViewTypeCount();

    int getItemViewType(int position, T item);
}
