/*
 * Caches the child views of one inflated list row. A new holder inflates its layout once and
 * stores itself as the row's tag. ViewHolder.get returns that holder again when a recycled row's
 * tag is a holder for the same layout id. getView finds a child by id the first time it is asked
 * for and keeps it in a SparseArray. The chained setters use getView to set text, HTML,
 * visibility, click listeners and circular Glide images.
 */
package com.dravevel.android.adapter.CommonAdapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 列表一行的控件缓存
 * Views are looked up once per row and kept by id. The holder is stored as the row's tag.
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;
    private int mLayoutId;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mViews = new SparseArray<View>();
        // attachToRoot is false, so the row takes the parent's layout params but the list adds the
        // row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recognises the row later, so code that overwrites the tag stops that
        // row from being reused.
        mConvertView.setTag(this);
    }

    /**
     * 取得一行的ViewHolder
     * A recycled row is reused only when it came from the same layout.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A null convertView, or a tag that is not a ViewHolder, fails this test and leads to a
        // fresh inflate.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // A recycled row built from a different layout is not reused, which keeps lists with
            // several layouts correct.
            if (holder.mLayoutId == layoutId) {
                return holder;
            }
        }
        return new ViewHolder(context, parent, layoutId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * 通过id取得控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null result is stored as null, so an id missing from the row is searched again on
        // every call. The caller's type is not checked: the unchecked cast fails with
        // ClassCastException at the call site if the type is wrong.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setHtmlText(int viewId, String html) {
        TextView tv = getView(viewId);
        // Null HTML is shown as empty text.
        tv.setText(Html.fromHtml(html == null ? "" : html));
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views are set to GONE, so they take no space in the row.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 加载圆形图片
     */
    public ViewHolder setCircleImage(int viewId, String url) {
        ImageView iv = getView(viewId);
        // Glide ties the load to the context the holder was built with.
        Glide.with(mContext).load(url).transform(new GlideCircleTransform(mContext)).into(iv);
        return this;
    }
}
