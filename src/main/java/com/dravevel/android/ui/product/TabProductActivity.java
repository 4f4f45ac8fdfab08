/*
 * Shows the tourism product tab: a grid of feature entries built from resources, plus an advert
 * banner, a list of scenic spots and one recommended route, the last three filled from server
 * responses. onCreate inflates and binds the views, then initView reads the stored location and
 * region and starts each section. The requests are asynchronous; their callbacks parse the JSON,
 * check that code is 0 and datas is non-empty, and only then fill and show their views. The banner
 * and route requests show one shared loading dialog, and every request's onFinished dismisses it,
 * so whichever request finishes first closes it. Tapping the route row opens a page for the loaded
 * route.
 */
package com.dravevel.android.ui.product;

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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.adapter.MygridviewAdapter;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.ApplyModuleEntity;
import com.dravevel.android.entity.LineEntity;
import com.dravevel.android.entity.ScenicEntity;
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

public class TabProductActivity extends BaseActivity {

    @Bind(R.id.tab_product_title)
    TextView tabProductTitle;
    @Bind(R.id.tab_product_banner)
    MyIndexBanner tabProductBanner;
    @Bind(R.id.tab_product_apply)
    MyGridview tabProductApply;
    @Bind(R.id.tab_product_label)
    ImageView tabProductLabel;
    @Bind(R.id.tab_product_near)
    TextView tabProductNear;
    @Bind(R.id.tab_product_distance)
    TextView tabProductDistance;
    @Bind(R.id.tab_product_address)
    TextView tabProductAddress;
    @Bind(R.id.tab_product_go)
    TextView tabProductGo;
    @Bind(R.id.tab_product_price)
    TextView tabProductPrice;
    @Bind(R.id.tab_product_rl_rout)
    LinearLayout tabProductRlRout;
    @Bind(R.id.tab_product_list)
    MyListView tabProductList;


    private String[] applyNames=null;
    /**
     * setApply matches icons to product_apply_name entries by index, so this array needs at least
     * as many entries as that string array.
     */
    private Integer[] applyIcons={R.mipmap.tourism_products_scenic_spot_default,
            R.mipmap.tourism_products_hotel_default,
            R.mipmap.tourism_products_food_default,
            R.mipmap.tourism_products_line_default};
    private MygridviewAdapter applyAdapter=null;
    /**
     * Filled by setApply; a second call would append a duplicate set of entries.
     */
    private List<ApplyModuleEntity> applyList=new ArrayList();
    private int distinct=100;
    private String lat,lng,region;

    /**
     * Grows with each successful getData response and is never cleared, so the adapter built there
     * shows every item received so far.
     */
    private List<ScenicEntity> scenicList=new ArrayList<>();

    /**
     * Replaced with a fresh list on every banner response before images are added.
     */
    private List<Object> bannerImgList=new ArrayList<>();

    /**
     * Set from the first route in getLineData's response; onViewClicked reads it and does nothing
     * while it is null.
     */
    LineEntity line=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView's methods use the bound fields at once.
        setContentView(R.layout.activity_tab_product);
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        // lat and lng come from values kept in SpFile under these keys; region is passed to the
        // scenic and route requests.
        lat = SpFile.getString("lastLat");
        lng = SpFile.getString("lastLng");
        region= IApplication.getPropertiesValue("region");
        // setApply fills the grid immediately; the other three calls start asynchronous requests
        // whose callbacks fill their views later.
        setApply();
        getData();
        setBanner();
        getLineData();
    }

    // 广告
    public void setBanner() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The banner keeps a 360:210 width-to-height ratio, so a 1080-pixel-wide screen gives 1080
        // × 210 / 360 = 630 pixels. Dividing by 360.0 keeps the ratio in floating point, where 210
        // / 360 would be the integer 0.
        int height = (int) (screenWidth * (210 / 360.0));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        tabProductBanner.setLayoutParams(params);

        tabProductBanner.setBannerStyle(1);
        tabProductBanner.setDelayTime(5000);

        tabProductBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        // The images are requested last, so the size and style are already in place when the
        // banner is shown with data.
        getProductBanner();
    }

    // 应用模块
    public void setApply() {
        applyNames=getResources().getStringArray(R.array.product_apply_name);
        // Each entry's name is the index as text, for example "2" for the third entry, not the
        // string from the array. The array only sets how many entries are built.
        for (int i=0;i< applyNames.length;i++){
           ApplyModuleEntity applyModuleEntity=new ApplyModuleEntity();
            applyModuleEntity.setName(""+i);
            applyModuleEntity.setImg(applyIcons[i]);
            applyList.add(applyModuleEntity);
        }

        applyAdapter= new MygridviewAdapter(this,applyList);
        tabProductApply.setAdapter(applyAdapter);
    }

    //获取景区列表
    public void getData() {

        // Unlike the other two requests, this one does not call loading(). Its onFinished relies
        // on the dialog that getProductBanner creates, which initView triggers right after this
        // call.
        RequestData.getSceneryList("", "",region, "1", "5", "", "", new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("景区列表---->" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // The checks short-circuit: a non-zero code skips reading datas. A missing
                    // code or datas key throws JSONException, which is caught and leaves the list
                    // unchanged.
                    if (json.getInt("code") == 0 && json.getJSONArray("datas").length() > 0) {
                        JSONArray array = json.getJSONArray("datas");
                        //组装信息类
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();//通过Gson来装配对象
                            ScenicEntity scenic = gson.fromJson(array.getString(i), ScenicEntity.class);
                            scenicList.add(scenic);
                        }
                        //设置列表适配器
                        CommonAdapter commonAdapter = new CommonAdapter<ScenicEntity>(TabProductActivity.this, scenicList, R.layout.item_list_scenic) {

                            @Override
                            public void convert(ViewHolder holder, final ScenicEntity resource) {
                                holder.setText(R.id.item_scenic_name, resource.getName());
                                holder.setText(R.id.item_scenic_level, resource.getLevelName());
                                // Numbers are shown with a fixed suffix, e.g. a comment level of
                                // 4.5 shows as "4.5分".
                                holder.setText(R.id.item_scenic_score, resource.getCommentLevel() + "分");
                                Glide.with(TabProductActivity.this).load(resource.getPicture()).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default).into(((ImageView) holder.getView(R.id.item_scenic_img)));
                                holder.setText(R.id.item_scenic_price, resource.getTicketPrice());
                                holder.setText(R.id.item_scenic_comment_total, resource.getCommentNum() + "条评论");
                                holder.setText(R.id.item_scenic_product, resource.getProductNum() + "个相关产品");
                                holder.setText(R.id.item_scenic_address, resource.getAddress());

                                // Comparing from the literal means a null recommend value hides
                                // the badge instead of throwing.
                                if ("1".equals(resource.getRecommend())) {
                                    holder.setVisible(R.id.item_scenic_recommend, true);
                                } else {
                                    holder.setVisible(R.id.item_scenic_recommend, false);
                                }

                                holder.setOnClickListener(R.id.item_scenic_ll, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RequestHtmlData.hrefHtmlPage(Constant.SCENIC, resource.getId(),resource.getName(), resource.getSummary(),resource.getPicture(),resource.getResourcecode());
                                    }
                                });

                            }
                        };
                        tabProductList.setAdapter(commonAdapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error or cancellation alike, so the dialog closes on
                // every outcome.
                dismiss();
            }

            @Override
            public boolean onCache(String result) {
                // Returning false rejects the cached copy, so onSuccess receives the network
                // response.
                return false;
            }
        });
    }

    //获取路线推荐
    public void getLineData() {

        loading();
        // The route row stays hidden unless a route arrives, so a failed or empty response leaves
        // nothing to tap.
        tabProductRlRout.setVisibility(View.GONE);
        RequestData.getLineList("1","1","","","",region, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                ShowDialog.hideLoadingDialog();
                Log.e("线路推荐数据----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        JSONArray array = jsonObject.getJSONArray("datas");
                        Gson gson=new Gson();
                        // Only the first route is used and later items in datas are ignored. The
                        // price gets a ￥ prefix, e.g. a minSellPrice of 199 shows as "￥199".
                        line=gson.fromJson(array.getString(0),LineEntity.class);
                        tabProductRlRout.setVisibility(View.VISIBLE);
                        tabProductAddress.setText(line.getProductName());
                        tabProductPrice.setText("￥"+line.getMinSellPrice());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(ex.toString());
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


    //获取旅游产品banner
    public void getProductBanner() {
        loading();
        // Hidden until a response with a non-empty datas array arrives.
        tabProductBanner.setVisibility(View.GONE);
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
                    //取出list集
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        JSONArray array = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            // Only the first picture of each ad is taken, and ads with an empty
                            // pics array are skipped. For three ads where the second has no
                            // pictures, the banner gets two images. A missing pics key throws and
                            // leaves the banner hidden.
                            JSONArray picsArray=array.getJSONObject(i).getJSONArray("pics");
                            if (picsArray.length()>0){
                                String image=picsArray.get(0).toString();
                                bannerImgList.add(Utils.isHTTPImage(image));
                            }
                        }
                        Log.e(bannerImgList.toString());
                        // If every ad lacked pictures, the banner is still shown, with an empty
                        // image list.
                        tabProductBanner.setVisibility(View.VISIBLE);
                        tabProductBanner.setImages(bannerImgList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("报错----"+ex.toString());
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

    //正在加载中的提示
    private AlertDialog alertDialog = null;
    /**
     * The dialog is created on first use and reused afterwards, so getLineData and
     * getProductBanner both show the same instance.
     */
    public void loading() {
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }
    //销毁加载提示
    public void dismiss(){
        // Requires loading() to have run at least once, since alertDialog is only created there.
        alertDialog.dismiss();
    }

    //跳转线路
    @OnClick(R.id.tab_product_rl_rout)
    public void onViewClicked() {
        // Does nothing until a route has loaded. The route's product name is passed for both the
        // title and the summary argument, and its first image, if it has one, for the share image.
        if(line!=null) {
            // The product id is turned into text by appending an empty string, and the final
            // argument is passed empty.
            RequestHtmlData.hrefHtmlPage(Constant.LINE,line.getProductId()+"",line.getProductName(),line.getProductName(), Utils.isnotNull(line.getProductImages()) ? line.getProductImages().get(0).getSource() : "","");
        }
    }
}
