/*
 * Factory for a multi-type list adapter over ScenicEntity items, where every item uses the
 * item_list_scenic layout and view type 1, and convert matches on that layout id.
 */
package com.dravevel.android.adapter;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.dravevel.android.adapter.CommonAdapter.MultiItemCommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.MultiItemTypeSupport;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.entity.ScenicEntity;
import com.dravevel.common.qdl.R;

import java.util.List;

public class ResourceAdapter {

    /**
     * Each call returns a new adapter bound to the given list and activity.
     */
    public static MultiItemCommonAdapter getSceneryAdapter(LatLng mlocation, final String type, Activity mActivity, List<ScenicEntity> scenerys) {
        return new MultiItemCommonAdapter<ScenicEntity>(mActivity, scenerys, new MultiItemTypeSupport<ScenicEntity>() {
            @Override
            public int getLayoutId(int position, ScenicEntity scenery) {
                return R.layout.item_list_scenic;
            }

            @Override
            public int getViewTypeCount() {
                // Two view types are declared, while each item reports type 1.
                return 2;
            }

            @Override
            public int getItemViewType(int postion, ScenicEntity scenery) {
                return 1;
            }
        }) {
            @Override
            public void convert(ViewHolder holder, ScenicEntity scenery) {
                if (holder.getLayoutId() == R.layout.item_list_scenic) {

                }

            }
        };
    }


}
