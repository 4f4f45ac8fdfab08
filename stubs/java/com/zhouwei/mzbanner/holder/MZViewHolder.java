/*
 * Stand-in for MZBannerView's page holder (com.zhouwei.mzbanner.holder.MZViewHolder), which no
 * registry serves. Written from its one implementation, adapter/BannerViewHolder: it makes a page's
 * view once and binds one item of the list to it.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
