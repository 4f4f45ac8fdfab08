/*
 * Builds and fills one banner page for the MZBanner view: createView inflates the route item
 * layout and caches its five child views in fields, and onBind fills them from a StrategyEntity.
 * createView must run before onBind, since onBind writes into those cached fields.
 */
package com.dravevel.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.android.entity.StrategyEntity;
import com.dravevel.common.qdl.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/*
 * banner的viewhold对应的页面
 * */
public class BannerViewHolder implements MZViewHolder<StrategyEntity> {
    private ImageView img;
    private TextView name, content, tvView, give;
    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_des_route, null);
        img = view.findViewById(R.id.item_des_route_img);
        name = view.findViewById(R.id.item_des_route_name);
        content = view.findViewById(R.id.item_des_route_content);
        tvView = view.findViewById(R.id.item_des_route_view);
        give = view.findViewById(R.id.item_des_route_give);
        return view;
    }

    @Override
    public void onBind(Context context, int position, StrategyEntity data) {
        // 数据绑定
        Glide.with(context).load(data.getCover()).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default).into(img);
        name.setText(data.getTitle());
        // fromHtml renders markup in the content as styled text instead of raw tags.
        content.setText(Html.fromHtml(data.getContent()));

        // Counts follow their labels directly, e.g. a givepoint of 12 shows as 点赞12.
        give.setText("点赞" + data.getGivepoint());
        tvView.setText("阅读" + data.getViewCount());
    }
}
