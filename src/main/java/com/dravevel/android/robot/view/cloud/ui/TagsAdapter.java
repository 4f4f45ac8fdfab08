package com.dravevel.android.robot.view.cloud.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for {@link TagCloudView}, similar with {@link android.widget.Adapter}
 */
public abstract class TagsAdapter {
    /**
     * Holds a single listener. Setting another one replaces the previous one.
     */
    private OnDataSetChangeListener onDataSetChangeListener;

    /**
     * Notify the change of dataset.
     * Called when the dataset has been changed.
     * It will redraw the {@link Tag} items.
     */
    public final void notifyDataSetChanged() {
        // Calls the listener with no null check. A listener must be registered through
        // setOnDataSetChangeListener before this is called, or it throws NullPointerException.
        onDataSetChangeListener.onChange();
    }

    protected void setOnDataSetChangeListener(OnDataSetChangeListener listener) {
        onDataSetChangeListener = listener;
    }

    /**
     * Theme color has been changed in {@link TagCloudView}.
     * For example, set {@link Tag#setBgColor(int)}
     * or {@link TextView#setTextColor(int)} with the proper color.
     *
     * @param view  which {@link #getView(Context, int, ViewGroup)} return.
     * @param theme anyone of 0, 1, 2. You can reset {@link TextView} background,
     *              textColor or tag bgColor in here.
     */
    public abstract void onThemeColorChanged(View view, int theme);

    /**
     * @return count of Tag
     */
    public abstract int getCount();

    /**
     * You can return a text content or whatever you want.
     * And you need reset the item from {@link #onThemeColorChanged(View, int)}.
     *
     * @param position of the item.
     * @return item.
     */
    public abstract Object getItem(int position);

    /**
     * @param position of the item.
     * @return frequency of this item
     */
    public abstract int getPopularity(int position);

    /**
     * @param context  context
     * @param position of {@link Tag}
     * @param parent   root layout. It's {@link TagCloudView}
     * @return You can return {@link TextView} or {@link android.widget.ImageView}
     * or others what you want to show in {@link TagCloudView}.
     */
    public abstract View getView(Context context, int position, ViewGroup parent);

    /**
     * Protected, so only classes in this package or subclasses can register for changes.
     */
    protected interface OnDataSetChangeListener {
        void onChange();
    }
}
