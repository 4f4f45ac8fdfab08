/*
 * Shows one paged list of the user's entries, in one of three modes chosen by the "type" intent
 * extra. Favourites have a category filter; likes and reviews do not. initView sets the title,
 * creates the adapter for that mode only, and then calls getData. In favourites mode it also
 * fetches the filter categories. getData asks for page `page` in blocks of limitPage rows. On
 * success it replaces the mode's list when page is 1 and appends to it otherwise. It then shows or
 * hides the load-more footer by comparing totalPage with page. Pull-to-refresh, load-more, a
 * filter change and a successful cancel all work only by setting page and calling getData again.
 */
package com.dravevel.android.ui.mine.interact;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.GlideCircleTransform;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.UIUtils;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.EnshrineEntity;
import com.dravevel.android.entity.RecommendEntity;
import com.dravevel.android.entity.SceneryType;
import com.dravevel.android.entity.ThumbEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.MyRadioGroup;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：收藏activity
 */
public class EnshrineActivity extends BaseActivity implements PullDownView.OnPullDownListener {

    @Bind(R.id.activity_enshrine)
    LinearLayout activityEnshrine;
    @Bind(R.id.ib_collection)
    ImageButton ibCollection;
    @Bind(R.id.rg_enshrine_type)
    MyRadioGroup rgEnshrineType;
    @Bind(R.id.animator_enshrine)
    ViewAnimator animatorEnshrine;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.enshrine_list)
    PullDownView enshrineList;
    @Bind(R.id.include_title_ib_left2)
    ImageButton includeTitleIbLeft2;
    @Bind(R.id.include_title_tv)
    AlwaysMarqueeTextView includeTitleTv;
    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;
    @Bind(R.id.include_title_tv_right)
    TextView includeTitleTvRight;
    @Bind(R.id.include_title_ib_right)
    ImageButton includeTitleIbRight;
    @Bind(R.id.include_title_va_right)
    ViewAnimator includeTitleVaRight;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;

    /**
     * This is the ListView inside the PullDownView, taken in initView. Adapters must be set on it,
     * not on the PullDownView.
     */
    private ListView listView;
    /**
     * One-based page number that getData sends. onMore increments it; refresh, filter change and
     * successful cancels reset it to 1, and page 1 is what tells getData to clear the list.
     */
    private int page = 1;
    /**
     * Sent as the page size, in string form, with every list request.
     */
    private int limitPage = 10;
    /**
     * Category filter for favourites only. It starts empty and is replaced by the checked filter
     * button's tag. It is also handed to addFiltersHorizontal as the current selection.
     */
    private String sourceType = "";
    /**
     * These three lists are passed by reference to their adapters. getData changes them in place
     * with clear and add, and never reassigns them, so the adapters always see the current rows.
     */
    private List<EnshrineEntity> enshrineEntityList = new ArrayList<>();
    private List<ThumbEntity> thumbEntityList = new ArrayList<>();
    private List<RecommendEntity> recommendEntityList = new ArrayList<>();
    /**
     * Only a non-empty success response updates it. The footer stays visible while totalPage is
     * greater than page.
     */
    private int totalPage = 1;
    /**
     * setCommonAdapter creates only the adapter that matches type; the other two stay null.
     */
    private CommonAdapter<EnshrineEntity> enshrineAdapter = null;
    private CommonAdapter<ThumbEntity> thumbAdapter = null;
    private CommonAdapter<RecommendEntity> recommendAdapter = null;
    /**
     * Filter choices for the favourites category bar. getEnShrineType fills it with a leading
     * catch-all entry followed by the server categories.
     */
    private List<SceneryType> typeList = new ArrayList<>();


    private int type = 0;//0我的收藏 1点赞管理 2点评管理
    private String title = "";
    /**
     * The checked button's tag becomes sourceType, the filter sent with the favourites request.
     * getData runs even when no button is checked, reusing the previous sourceType, and reloads
     * from page 1 so the filtered rows replace the list.
     */
    RadioGroup.OnCheckedChangeListener filterItemCheckChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // When the check is cleared, checkedId is -1 and findViewById returns null. In that
            // case the filter value is left unchanged.
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            if (rb != null) {
                // The tag string on the checked button becomes the filter value for the next
                // request.
                String item = rb.getTag().toString().trim();
                String itemText = rb.getText().toString().trim();
                sourceType = item;
                //隐藏筛选栏
                rgEnshrineType.setVisibility(View.GONE);
            }
            page = 1;
            getData();
        }
    };
    /**
     * Created on the first call to loading and reused for every later request.
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because bind looks up the views in the
        // content. initView must run after bind, because it uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enshrine);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 功能描述：初始化布局
     */
    public void initView() {
        //设置标题
        type = getIntent().getIntExtra("type", 0);
        // A type other than 0 or 1 gets the third title. For example, type 2 gets the review
        // title.
        title = type == 0 ? "我的收藏" : (type == 1 ? "点赞管理" : "点评管理");
        includeTitleTv.setText(title);
        //点赞和点评均没有筛选
        if (type == 0) {
            // The right title button opens the category filter. It is made INVISIBLE rather than
            // GONE in the other modes, so the title layout keeps its space.
            includeTitleIbRight.setVisibility(View.VISIBLE);
        } else {
            includeTitleIbRight.setVisibility(View.INVISIBLE);
        }
        // The listener is attached before any buttons exist; UIUtils adds the buttons later when
        // the filter is opened.
        rgEnshrineType.setOnCheckedChangeListener(filterItemCheckChange);
        listView = enshrineList.getListView();
        //给自定义PullDown设置监听
        enshrineList.setOnPullDownListener(this);
        //设置适配器
        setCommonAdapter();
        //获取筛选类型
        if (type == 0) {
            // Runs alongside the first list request. Each request calls loading and dismiss on the
            // same shared dialog.
            getEnShrineType();
        }
        //获取列表数据
        getData();
    }

    /**
     * 功能描述：获取网络数据
     */
    public void getData() {
        // The three branches differ only in the request, the entity list, the adapter and when
        // child 0 is shown.
        if (type == 0) {
            loading("");
            // Favourites switch to child 1 for the whole request and return to child 0 only once
            // rows have been parsed.
            animatorEnshrine.setDisplayedChild(1);
            RequestData.getEnshrineList(page + "", limitPage + "", sourceType, new RequestService.HttpResponseListener() {
                @Override
                public void onResult(String result) {
                    Log.e(result);
                    try {
                        // The pull state is reset before parsing, so it ends even if the JSON
                        // turns out to be bad. Page 1 clears the old rows and ends the refresh;
                        // later pages end the load-more.
                        if (page == 1) {
                            enshrineEntityList.clear();
                            enshrineList.RefreshComplete();
                        } else {
                            enshrineList.notifyDidMore();
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        // A non-zero code, or an empty datas array, leaves rows, totalPage, footer
                        // and displayed child as they were. After a refresh that returns nothing,
                        // the list is cleared but the view stays on child 1.
                        if (jsonObject.getInt("code") == 0) {
                            if (jsonObject.getJSONArray("datas").length() > 0) {
                                totalPage = jsonObject.getJSONObject("page").getInt("totalPage");
                                JSONArray array = jsonObject.getJSONArray("datas");
                                for (int i = 0; i < array.length(); i++) {
                                    Gson gson = new Gson();
                                    enshrineEntityList.add(gson.fromJson(array.getString(i), EnshrineEntity.class));
                                }
                                animatorEnshrine.setDisplayedChild(0);
                                enshrineAdapter.notifyDataSetChanged();
                                // Example: with totalPage 3, page 2 shows the footer, so onMore
                                // can fetch page 3. Page 3 hides the footer.
                                if (totalPage > page) {
                                    enshrineList.setShowFooter();
                                } else {
                                    enshrineList.setHideFooter();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response or a missing key falls back to child 1, even if
                        // some rows were already added.
                        animatorEnshrine.setDisplayedChild(1);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A network failure only switches the displayed child; the list rows are not
                    // changed.
                    animatorEnshrine.setDisplayedChild(1);
                }

                @Override
                public void finish() {
                    // Called after onResult or onError; this closes the dialog that loading opened
                    // for this request.
                    dismiss();
                }
            });
        } else if (type == 1) {
            loading("");
            // Likes send no category filter, only the page number and page size.
            RequestData.getThumbList(page + "", limitPage + "", new RequestService.HttpResponseListener() {
                @Override
                public void onResult(String result) {
                    Log.e(result);
                    // Unlike favourites, any response switches to child 0 before parsing, so an
                    // empty result shows the empty list itself.
                    animatorEnshrine.setDisplayedChild(0);
                    try {
                        if (page == 1) {
                            thumbEntityList.clear();
                            enshrineList.RefreshComplete();
                        } else {
                            enshrineList.notifyDidMore();
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 0) {
                            if (jsonObject.getJSONArray("datas").length() > 0) {
                                totalPage = jsonObject.getJSONObject("page").getInt("totalPage");
                                JSONArray array = jsonObject.getJSONArray("datas");
                                for (int i = 0; i < array.length(); i++) {
                                    Gson gson = new Gson();
                                    thumbEntityList.add(gson.fromJson(array.getString(i), ThumbEntity.class));
                                }
                                thumbAdapter.notifyDataSetChanged();
                                if (totalPage > page) {
                                    enshrineList.setShowFooter();
                                } else {
                                    enshrineList.setHideFooter();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        animatorEnshrine.setDisplayedChild(1);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    animatorEnshrine.setDisplayedChild(1);
                }

                @Override
                public void finish() {
                    dismiss();
                }
            });
        } else if (type == 2) {
            loading("");
            // Reviews use the same flow as likes, with their own list and adapter.
            RequestData.getRecommendList(page + "", limitPage + "", new RequestService.HttpResponseListener() {
                @Override
                public void onResult(String result) {
                    Log.e(result);
                    animatorEnshrine.setDisplayedChild(0);
                    try {
                        if (page == 1) {
                            recommendEntityList.clear();
                            enshrineList.RefreshComplete();
                        } else {
                            enshrineList.notifyDidMore();
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 0) {
                            if (jsonObject.getJSONArray("datas").length() > 0) {
                                totalPage = jsonObject.getJSONObject("page").getInt("totalPage");
                                JSONArray array = jsonObject.getJSONArray("datas");
                                for (int i = 0; i < array.length(); i++) {
                                    Gson gson = new Gson();
                                    recommendEntityList.add(gson.fromJson(array.getString(i), RecommendEntity.class));
                                }
                                recommendAdapter.notifyDataSetChanged();
                                if (totalPage > page) {
                                    enshrineList.setShowFooter();
                                } else {
                                    enshrineList.setHideFooter();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        animatorEnshrine.setDisplayedChild(1);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    animatorEnshrine.setDisplayedChild(1);
                }

                @Override
                public void finish() {
                    dismiss();
                }
            });
        }
    }


    /**
     * 功能描述：设置适配器
     */
    public void setCommonAdapter() {
        // Each convert method fills one row from its entity. Rows in the favourites and likes
        // modes get a cancel button that calls the delete endpoint and then reloads.
        if (type == 0) {
            enshrineAdapter = new CommonAdapter<EnshrineEntity>(this, enshrineEntityList, R.layout.item_enshrine_list) {
                @Override
                public void convert(ViewHolder holder, final EnshrineEntity enshrineEntity) {
                    holder.setText(R.id.item_enshrine_name, enshrineEntity.getName());
                    // A missing price hides the price row with INVISIBLE rather than GONE, so the
                    // row's height stays the same.
                    if (Utils.isnotNull(enshrineEntity.getPrice())) {
                        holder.setText(R.id.item_enshrine_price, enshrineEntity.getPrice());
                        holder.setVisible(R.id.item_enshrine_price_ll, true);
                    } else {
                        holder.getView(R.id.item_enshrine_price_ll).setVisibility(View.INVISIBLE);
                    }
                    holder.setText(R.id.item_enshrine_content, enshrineEntity.getContent());
                    // Glide shows the default banner both while loading and when the image fails
                    // to load.
                    Glide.with(EnshrineActivity.this).load(enshrineEntity.getImage()).placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_enshrine_img));
                    holder.setOnClickListener(R.id.item_enshrine_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On success the list is reloaded through getData from page 1 with
                            // the current filter.
                            RequestData.deleteEnshrineThumb(Constant.DELETE_ENSHRINE, enshrineEntity.getId() + "", new RequestService.HttpResponseListener() {
                                // Only code 0 counts as success. A parse error or a network error
                                // is silent, and the list is not reloaded.
                                @Override
                                public void onResult(String result) {
                                    Log.e(result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("code") == 0) {
                                            ShowToast.showText("取消收藏成功！");
                                            // Resetting page to 1 makes getData clear the list and
                                            // load it again from the start, without the cancelled
                                            // item.
                                            page = 1;
                                            getData();
                                        } else {
                                            ShowToast.showText("取消收藏失败，请稍后重试！");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void finish() {

                                }
                            });
                        }
                    });
                }
            };
            listView.setAdapter(enshrineAdapter);
        } else if (type == 1) {
            // Likes rows show the liked target's name, the time and the content.
            thumbAdapter = new CommonAdapter<ThumbEntity>(this, thumbEntityList, R.layout.item_thumb_list) {
                @Override
                public void convert(ViewHolder holder, final ThumbEntity thumbEntity) {
                    holder.setText(R.id.item_thumb_name, thumbEntity.getTarget());
                    holder.setText(R.id.item_thumb_time, thumbEntity.getTime());
                    holder.setText(R.id.item_thumb_content, thumbEntity.getContent());
                    Glide.with(EnshrineActivity.this).load(thumbEntity.getImage()).error(R.mipmap.banner_default)
                            .placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_thumb_img));
                    holder.setOnClickListener(R.id.item_thumb_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same delete request is used as for favourites, with the like
                            // constant selecting what gets removed.
                            RequestData.deleteEnshrineThumb(Constant.DELETE_THUMB, thumbEntity.getId() + "", new RequestService.HttpResponseListener() {
                                @Override
                                public void onResult(String result) {
                                    Log.e(result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("code") == 0) {
                                            ShowToast.showText("取消点赞成功！");
                                            // On success the list reloads from page 1, so the
                                            // removed like disappears.
                                            page = 1;
                                            getData();
                                        } else {
                                            ShowToast.showText("取消点赞失败，请稍后重试！");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e) {

                                }

                                @Override
                                public void finish() {

                                }
                            });
                        }
                    });
                }
            };
            listView.setAdapter(thumbAdapter);
        } else if (type == 2) {
            recommendAdapter = new CommonAdapter<RecommendEntity>(this, recommendEntityList, R.layout.item_recommend_list) {
                @Override
                public void convert(ViewHolder holder, RecommendEntity recommendEntity) {
                    holder.setText(R.id.item_recommend_time, recommendEntity.getTime());
                    // An empty title shows a fixed placeholder text. Either way the title is
                    // wrapped in title brackets.
                    String title = Utils.isnotNull(recommendEntity.getTitle()) ? recommendEntity.getTitle() : "暂无标题";
                    holder.setText(R.id.item_recommend_title, "《" + title + "》");
                    holder.setText(R.id.item_recommend_content, recommendEntity.getComment());
                    // When the review has no head path, the avatar URL stored in SpFile under
                    // Constant.WECHAT_HEADIMGURL is used instead.
                    String img = Utils.isnotNull(recommendEntity.getHeadPath()) ?
                            recommendEntity.getHeadPath() : SpFile.getString(Constant.WECHAT_HEADIMGURL);
                    // The avatar is cropped to a circle, with the default head image used both as
                    // placeholder and on error.
                    Glide.with(EnshrineActivity.this).load(img)
                            .transform(new GlideCircleTransform(EnshrineActivity.this))
                            .placeholder(R.mipmap.usercenter_head_default).error(R.mipmap.usercenter_head_default)
                            .into((ImageView) holder.getView(R.id.item_recommend_img));
                    holder.setText(R.id.item_recommend_type, recommendEntity.getSourceType());
                    // The badge background depends on the exact source-type label. Two labels have
                    // their own shapes, and every other value, including null, gets the scenery
                    // shape.
                    if ("旅游攻略".equals(recommendEntity.getSourceType())) {
                        holder.getView(R.id.item_recommend_type).setBackground(getResources().getDrawable(R.drawable.shape_strategy_bg));
                    } else if ("酒店".equals(recommendEntity.getSourceType())) {
                        holder.getView(R.id.item_recommend_type).setBackground(getResources().getDrawable(R.drawable.shape_hotel_bg));
                    } else {
                        holder.getView(R.id.item_recommend_type).setBackground(getResources().getDrawable(R.drawable.shape_scenery_bg));
                    }
                }
            };
            listView.setAdapter(recommendAdapter);
        }
    }

    /**
     * 功能描述：获取收藏类型
     */
    public void getEnShrineType() {
        loading("");
        RequestData.getEnshrineType(new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0) {
                        if (jsonObject.getJSONArray("datas").length() > 0) {
                            JSONArray array = jsonObject.getJSONArray("datas");
                            typeList.clear();
                            // The leading entry has a nameKey equal to its name, with no key part.
                            SceneryType sceneryType1 = new SceneryType();
                            sceneryType1.setName("全部");
                            sceneryType1.setNameKey(sceneryType1.getName());
                            typeList.add(sceneryType1);
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                SceneryType sceneryType = gson.fromJson(array.getString(i), SceneryType.class);
                                // Example: name "A" and skey "b" give the nameKey "A,b".
                                sceneryType.setNameKey(sceneryType.getName() + "," + sceneryType.getSkey());
                                typeList.add(sceneryType);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed category request only logs the error; typeList keeps whatever it held
                // before.
                Log.e(e.toString());
            }

            @Override
            public void finish() {
                dismiss();
            }
        });
    }

    /**
     * 功能描述：点击事件
     */
    @OnClick({R.id.include_title_ib_left, R.id.include_title_ib_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left://关闭
                finish();
                break;
            case R.id.include_title_ib_right://筛选
                // The filter bar is rebuilt from typeList each time it opens, with sourceType as
                // the current choice. Selecting a button hides the bar again.
                rgEnshrineType.setVisibility(View.VISIBLE);
                UIUtils.addFiltersHorizontal(this, rgEnshrineType, typeList, sourceType, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述：加载框
     */
    public void loading(String msg) {
        // The message is used only when the dialog is first created. Later calls reuse the dialog
        // and ignore msg. An empty msg gets the default loading text.
        if (null == alertDialog) {
            alertDialog = ShowDialog.getDialog(this, Utils.isnotNull(msg) ? msg : "数据加载中").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // This assumes loading has already created the dialog. Every request calls loading before
        // the finish callback that comes here.
        alertDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the first page, and that load replaces the list.
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // Example: on page 1, a load-more request fetches page 2 and appends its rows. If the
        // request fails, page still stays at 2.
        page++;
        getData();
    }

}
