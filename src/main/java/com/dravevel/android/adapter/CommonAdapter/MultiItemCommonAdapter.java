/*
 * Extends CommonAdapter to lists whose rows use several layouts, chosen per item by a
 * MultiItemTypeSupport. The layout id given to CommonAdapter is -1. When a support object is
 * present, getView asks it for each row's layout instead. The view type count and each row's type
 * also come from the support, so ListView recycles rows per type. With a null support, every
 * method falls back to CommonAdapter's single-layout behaviour.
 */
package com.dravevel.android.adapter.CommonAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多种布局的通用适配器
 * Each row is inflated from the layout the support object gives for it. A recycled view is
 * reused only when it was inflated from the same layout.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, datas, -1);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getViewTypeCount() {
        // The support's count must cover every value its getItemViewType returns, each from 0 to
        // count minus 1, as ListView requires.
        if (mMultiItemTypeSupport != null) {
            return mMultiItemTypeSupport.getViewTypeCount();
        }
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (mMultiItemTypeSupport != null) {
            return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mMultiItemTypeSupport == null) {
            return super.getView(position, convertView, parent);
        }
        // ViewHolder.get compares layout ids, so a recycled row from a different layout is
        // inflated anew rather than reused.
        int layoutId = mMultiItemTypeSupport.getLayoutId(position, getItem(position));
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
