/*
 * Shows a pull-to-refresh list of scenic spots. onCreate inflates the layout and binds the views
 * through ButterKnife. initView then takes the list view out of PullDownView and attaches an
 * adapter over two placeholder entries. Binding must run before initView, because initView reads
 * pullScenery.
 */
package com.dravevel.android.ui.found;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.entity.ScenicEntity;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;

import java.util.ArrayList;
import java.util.List;

public class NearSceneryActivity extends BaseActivity {

    @Bind(R.id.pull_scenery)
    PullDownView pullScenery;
    @Bind(R.id.activity_near_scenery)
    LinearLayout activityNearScenery;
    private CommonAdapter<ScenicEntity> scenicAdapter;
    private List<ScenicEntity> scenicList = new ArrayList<>();
    ListView sceneryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_scenery);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {

        // The adapter goes on the inner ListView that PullDownView supplies, not on the pull
        // container itself.
        sceneryList = pullScenery.getListView();

        ScenicEntity scenicEntity = new ScenicEntity();

        // The same empty ScenicEntity instance is added twice, so the list shows two rows that
        // share one object.
        scenicList.add(scenicEntity);
        scenicList.add(scenicEntity);

        scenicAdapter = new CommonAdapter<ScenicEntity>(this, scenicList, R.layout.item_list_scenic) {
            // convert leaves each row as inflated from item_list_scenic and binds no entity fields
            // to it.
            @Override
            public void convert(ViewHolder holder, ScenicEntity scenic) {
            }
        };

        sceneryList.setAdapter(scenicAdapter);
    }
}
