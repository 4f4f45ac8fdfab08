/*
 * Builds the discovery tab. onCreate binds the views, then initView measures the screen width and
 * fills three sections in order: an ad banner sized from that width, a grid of application modules
 * built from a string array and an icon array, and a list of recommended news. The banner and news
 * sections each fetch JSON through RequestData. Each fills its view only when the response has
 * code 0 and a non-empty datas array, and otherwise leaves the view hidden. Both requests share
 * one loading dialog held in alertDialog: loading() shows it, and each request's onFinished closes
 * it through dismiss().
 */
package com.dravevel.android.ui.found;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.adapter.MygridviewAdapter;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.ApplyModuleEntity;
import com.dravevel.android.entity.NewsEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.MyGridview;
import com.dravevel.android.view.MyListView;
import com.dravevel.android.view.banner.MyIndexBanner;
import com.dravevel.android.view.banner.OnBannerClickListener;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TabFoundActivity extends BaseActivity {

    @Bind(R.id.tab_found_title)
    TextView tabFoundTitle;
    @Bind(R.id.tab_found_banner)
    MyIndexBanner tabFoundBanner;
    @Bind(R.id.tab_found_gv_apply)
    MyGridview tabFoundGvApply;
    @Bind(R.id.tab_found_distance)
    TextView tabFoundDistance;
    @Bind(R.id.tab_found_recommend)
    MyListView tabFoundRecommend;

    private MygridviewAdapter applyAdapter;//应用适配器
    /**
     * Set in initView before setBanner runs, because the banner's size depends on it; left at 0,
     * it would give a zero-sized banner.
     */
    private int screenWidth = 0; //屏幕宽度
    private String image = "http://b3-q.mafengwo.net/s7/M00/E9/AD/wKgB6lSvPQOAKYUnAAhGSPd0eDM751.png";
    /**
     * Matched to applyNames by index in setApply, so the string array may hold at most these four
     * entries.
     */
    private Integer[] applyIcons = new Integer[]{R.mipmap.found_play_default, R.mipmap.found_find_default, R.mipmap.found_side_default, R.mipmap.found_strategy_default};//应用模块图标
    private String[] applyNames = null; //应用模块名称
    private List<ApplyModuleEntity> applyList = new ArrayList<>();
    private List<NewsEntity> recommendList = new ArrayList<>();
    private CommonAdapter<NewsEntity> recommendAdapter;
    /**
     * Replaced with a new list on each successful banner response before it is filled.
     */
    private List<Object> bannerImgList;
    /**
     * Created on the first loading() call and reused after that.
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_found);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, read before setBanner because the banner height
        // is derived from it.
        screenWidth = wm.getDefaultDisplay().getWidth();
        setBanner();
        setApply();
        setRecommend();
    }


    /**
     * Describe:设置广告
     */

    public void setBanner() {

        // Keeps a 108:53 width-to-height ratio; for a 720-pixel screen, 720 × 53 / 108.0 = 353.33,
        // which the int cast truncates to 353.
        int height = (int) (screenWidth * (53 / 108.0));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);

        tabFoundBanner.setLayoutParams(params);

        tabFoundBanner.setBannerStyle(1);

        tabFoundBanner.setDelayTime(5000);

        // Banner clicks are received but do nothing.
        tabFoundBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        //此处获取广告
        getFoundBanner();
    }

    public void setApply() {
        applyNames = getResources().getStringArray(R.array.found_apply_name);
        // Pairs each name with the icon at the same index; applyList is appended to and never
        // cleared, so entries would accumulate if setApply ran again.
        for (int i = 0; i < applyNames.length; i++) {
            ApplyModuleEntity applyModuleEntity = new ApplyModuleEntity();
            applyModuleEntity.setName(applyNames[i]);
            applyModuleEntity.setImg(applyIcons[i]);
            applyList.add(applyModuleEntity);
        }
        applyAdapter = new MygridviewAdapter(this, applyList);
        tabFoundGvApply.setAdapter(applyAdapter);
    }

    /**
     * Describe:主要活动
     */

    public void setRecommend() {
        // Shows the shared dialog and hides the list until a non-empty result arrives.
        loading();
        tabFoundRecommend.setVisibility(View.GONE);
        // The callback runs when the request completes, and onFinished closes the dialog whether
        // the request succeeded, failed or was cancelled.
        RequestData.getNewsList("1", "", "0", Constant.UPDATE_TIME, Constant.DESC, Constant.RMHD, "4", Constant.VIEWCOUNTDEST, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("热门资讯---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // datas is read before code is checked, so a body without datas throws a
                    // JSONException; the catch below prints it and the list stays hidden.
                    JSONArray array = jsonObject.getJSONArray("datas");
                    if (jsonObject.getInt("code") == 0) {
                        if (array.length() > 0) {
                            // Clearing first means a later response replaces the rows instead of
                            // appending to them.
                            recommendList.clear();
                            tabFoundRecommend.setVisibility(View.VISIBLE);
                            for (int i = 0; i < array.length(); i++) {
                                // Each array element is read back as a JSON string, and Gson maps
                                // it onto a NewsEntity.
                                Gson gson = new Gson();
                                recommendList.add(gson.fromJson(array.getString(i), NewsEntity.class));
                            }

                            // A new adapter is built for each response over recommendList and set
                            // on the list view.
                            recommendAdapter = new CommonAdapter<NewsEntity>(TabFoundActivity.this, recommendList, R.layout.item_found_recommend) {
                                @Override
                                public void convert(ViewHolder holder, final NewsEntity news) {
                                    holder.setText(R.id.item_found_recommend_title, news.getTitle());
                                    // The end-time label shows the entity's creation time, and the
                                    // recruitment label is set to fixed text only.
                                    holder.setText(R.id.item_found_recommend_end_time, "活动截止时间：" + news.getCreateTime());
                                    holder.setText(R.id.item_found_recommend_people, "招募人数：");
                                    Glide.with(TabFoundActivity.this)
                                            .load(news.getCover())
                                            .placeholder(R.mipmap.banner_default)//默认图片
                                            .error(R.mipmap.banner_default)//此处异常图片
                                            .into((ImageView) holder.getView(R.id.item_found_recommend_img));
                                    // Tapping a row opens the news HTML page with the item's id as
                                    // a string, plus its channel name, summary and cover.
                                    holder.setOnClickListener(R.id.item_found_recommend_ll, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RequestHtmlData.hrefHtmlPage(Constant.NEWS, "" + news.getId(), news.getChannelName(), news.getSummary(), news.getCover(), "");
                                        }
                                    });
                                }
                            };

                            tabFoundRecommend.setAdapter(recommendAdapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes both the ShowDialog loading dialog and this activity's own dialog.
                // Because the banner request shares that dialog, whichever request finishes first
                // hides it.
                ShowDialog.hideLoadingDialog();
                dismiss();
            }
        });

    }

    /**
     * Describe:发现Banner
     */

    public void getFoundBanner() {
        // Hides the banner until valid ad images arrive.
        loading();
        tabFoundBanner.setVisibility(View.GONE);
        RequestData.getAdvertising("tourismProduct_ad", new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("首页banner图----->" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    bannerImgList = new ArrayList<>();

                    // The banner is shown only for a zero code with at least one ad; otherwise it
                    // stays hidden and bannerImgList stays empty.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        JSONArray array = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {

                            JSONArray picsArray = array.getJSONObject(i).getJSONArray("pics");

                            if (picsArray.length() > 0) {
                                // Only the first picture of each ad is used, and ads with an empty
                                // pics array are skipped.
                                String image = picsArray.get(0).toString();
                                // Each picture path goes through Utils.isHTTPImage, and its result
                                // is what gets stored.
                                bannerImgList.add(Utils.isHTTPImage(image));
                            }

                        }
                        Log.e(bannerImgList.toString());
                        tabFoundBanner.setVisibility(View.VISIBLE);//显示广告
                        tabFoundBanner.setImages(bannerImgList);//添加数据
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, and onFinished still closes the dialog.
                Log.e("报错----" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismiss();
            }
        });
    }

    /**
     * Describe:显示加载弹窗
     */
    public void loading() {
        // Reusing one dialog means repeated calls show the same instance instead of stacking new
        // ones.
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    /**
     * Describe:关闭加载弹窗
     */
    public void dismiss() {
        // loading() must have run first, since alertDialog is null until then.
        alertDialog.dismiss();
    }
}
