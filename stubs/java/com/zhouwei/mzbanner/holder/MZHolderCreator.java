/*
 * Stand-in for MZBannerView's holder factory (com.zhouwei.mzbanner.holder.MZHolderCreator), which no
 * registry serves. Written from its caller, TabDestinationActivity: one new holder per page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
