/*
 * Shows a page-by-page list of orders inside a pull-to-refresh view, loaded from the server for a
 * status and category filter. A caller starts loading through getData. Pull-down (onRefresh)
 * resets page to 1 and pull-up (onMore) advances it, and both resend the last filter kept in
 * status and category. Each response is parsed into OrderEntity objects held in orderEntityList,
 * which the adapter built in setCommonAdapter renders; page 1 replaces the list and later pages
 * append to it. Row buttons open web pages through RequestHtmlData or, for cancel, confirm, call
 * the server and reload page 1, with one shared progress dialog shown by loading and hidden by
 * dismiss around each request.
 */
package com.dravevel.android.ui.mine.order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.entity.OrderEntity;
import com.dravevel.android.helps_gdmap.CompleteFuncData;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends Fragment implements PullDownView.OnPullDownListener {

    @Bind(R.id.enshrine_list)
    PullDownView enshrineList;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;
    @Bind(R.id.animator_enshrine)
    ViewAnimator animatorEnshrine;

    /**
     * Inner list of enshrineList, taken in initView; the adapter is set on it rather than on the
     * pull view.
     */
    private ListView listView;
    /**
     * Bundle key under which newInstance stores its page argument and onCreate reads it back.
     */
    public static final String PAGE = "page";
    /**
     * 1-based page that getData requests next. It is reset to 1 by refresh, by a category change
     * or after a successful cancel, raised by onMore, and lowered again when a load-more fails.
     */
    private int page = 1;
    private int currPage = 0;
    /**
     * Page size sent with every request, so each page asks for up to 10 orders.
     */
    private int limitPage = 10;

    /**
     * Last filter passed to getData; refresh, load-more and the cancel reload resend it. Both
     * start empty, so a first getData with an empty category does not reset page.
     */
    private String status = "";
    private String category = "";

    /**
     * Built over orderEntityList, so clearing or adding to that list followed by
     * notifyDataSetChanged is what updates the rows.
     */
    private CommonAdapter<OrderEntity> commonAdapter = null;
    private List<OrderEntity> orderEntityList = new ArrayList<>();

    /**
     * Taken from the response's page.totalPage and compared with page to decide whether the
     * load-more footer shows.
     */
    private int totalPage = 1;

    /**
     * Category values matched against OrderEntity.getCategory() to choose the page or constant a
     * row action opens.
     */
    private String LINE_TYPE = "line";
    private String ROOM_TYPE = "room";
    private String TICKET_TYPE = "ticket";

    /**
     * Shared by the row click handlers, each of which assigns it just before passing it to
     * RequestHtmlData.hrefHtmlPage.
     */
    String url = "";
    int type = 0;

    /**
     * @param page 页码
     * @return 页面实例
     */
    public static OrderFragment newInstance(int page) {
        // The page goes into the arguments Bundle, which the framework keeps when it recreates the
        // fragment, so onCreate can read it back.
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Must run before initView, which reads enshrineList through the bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; without them getArguments() returns null and
        // this line throws a NullPointerException.
        currPage = getArguments().getInt(PAGE);
    }

    public void initView() {
        listView = enshrineList.getListView();
        // Routes pull callbacks to onRefresh and onMore; the footer starts hidden until a loaded
        // page shows more remain.
        enshrineList.setOnPullDownListener(this);
        enshrineList.setHideFooter();
        setCommonAdapter();
    }

    public void setCommonAdapter() {
        // convert runs for each visible row with that row's OrderEntity. Because rows are
        // recycled, every status branch sets all six buttons and every listener is reassigned to
        // capture the current entity.
        commonAdapter = new CommonAdapter<OrderEntity>(getActivity(), orderEntityList, R.layout.item_route_order) {
            @Override
            public void convert(ViewHolder holder, final OrderEntity orderEntity) {

                holder.setText(R.id.item_route_order_code, "订单编号：" + orderEntity.getSn());
                // banner_default is shown while the thumbnail loads and when loading it fails.
                Glide.with(getActivity()).load(orderEntity.getThumbnail())
                        .error(R.mipmap.banner_default)
                        .placeholder(R.mipmap.banner_default)
                        .into((ImageView) holder.getView(R.id.item_order_img));
                holder.setText(R.id.item_route_order_name, orderEntity.getFullName());
                holder.setText(R.id.item_route_order_time, "下单时间：" + orderEntity.getCreateDate());
                holder.setText(R.id.item_route_order_state, orderEntity.getOrderStatus());
                holder.setText(R.id.item_route_order_num, "x" + orderEntity.getQuantity());
                holder.setText(R.id.item_route_order_price, "￥" + orderEntity.getPrice());
                holder.setText(R.id.item_route_order_price_total, "￥" + orderEntity.getTotalAmount());
                holder.setText(R.id.item_route_order_content, orderEntity.getProductCategory());

                // Button visibility by status. View is shown in every branch. Buy and cancel only
                // for awaiting payment. Refund only for awaiting use and partial refund. Rebuy
                // only for refunded. Comment is hidden in every branch. Any other status (e.g.
                // cancelled) shows view only, so a recycled row keeps no other row's buttons.
                if ("待付款".equals(orderEntity.getOrderStatus())) {
                    holder.setVisible(R.id.item_route_order_view, true);
                    holder.setVisible(R.id.item_route_order_rebuy, false);
                    holder.setVisible(R.id.item_route_order_buy, true);
                    holder.setVisible(R.id.item_route_order_cancel, true);
                    holder.setVisible(R.id.item_route_order_back, false);
                    holder.setVisible(R.id.item_route_order_comment, false);
                } else if ("待使用".equals(orderEntity.getOrderStatus())) {
                    holder.setVisible(R.id.item_route_order_view, true);
                    holder.setVisible(R.id.item_route_order_rebuy, false);
                    holder.setVisible(R.id.item_route_order_buy, false);
                    holder.setVisible(R.id.item_route_order_cancel, false);
                    holder.setVisible(R.id.item_route_order_back, true);
                    holder.setVisible(R.id.item_route_order_comment, false);
                } else if ("已退款".equals(orderEntity.getOrderStatus())) {
                    holder.setVisible(R.id.item_route_order_view, true);
                    holder.setVisible(R.id.item_route_order_rebuy, true);
                    holder.setVisible(R.id.item_route_order_buy, false);
                    holder.setVisible(R.id.item_route_order_cancel, false);
                    holder.setVisible(R.id.item_route_order_back, false);
                    holder.setVisible(R.id.item_route_order_comment, false);
                } else if ("退款审核中".equals(orderEntity.getOrderStatus())) {
                    holder.setVisible(R.id.item_route_order_view, true);
                    holder.setVisible(R.id.item_route_order_rebuy, false);
                    holder.setVisible(R.id.item_route_order_buy, false);
                    holder.setVisible(R.id.item_route_order_cancel, false);
                    holder.setVisible(R.id.item_route_order_back, false);
                    holder.setVisible(R.id.item_route_order_comment, false);
                } else if ("部分退款".equals(orderEntity.getOrderStatus())) {
                    holder.setVisible(R.id.item_route_order_view, true);
                    holder.setVisible(R.id.item_route_order_rebuy, false);
                    holder.setVisible(R.id.item_route_order_buy, false);
                    holder.setVisible(R.id.item_route_order_cancel, false);
                    holder.setVisible(R.id.item_route_order_back, true);
                    holder.setVisible(R.id.item_route_order_comment, false);
                } else {
                    holder.setVisible(R.id.item_route_order_view, true);
                    holder.setVisible(R.id.item_route_order_rebuy, false);
                    holder.setVisible(R.id.item_route_order_buy, false);
                    holder.setVisible(R.id.item_route_order_cancel, false);
                    holder.setVisible(R.id.item_route_order_back, false);
                    holder.setVisible(R.id.item_route_order_comment, false);
                }

                //查看
                holder.setOnClickListener(R.id.item_route_order_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An order whose refund status is noRefund opens the plain detail page;
                        // any other status is appended as type, for example id 42 with status S
                        // gives order-detail.html?id=42&type=S.
                        if ("noRefund".equals(orderEntity.getRefundStatus())) {
                            url = "order-detail.html?id=" + orderEntity.getId();
                        } else {
                            url = "order-detail.html?id=" + orderEntity.getId() + "&type=" + orderEntity.getRefundStatus();
                        }
                        RequestHtmlData.hrefHtmlPage(url);
                    }
                });
                //重新预定
                holder.setOnClickListener(R.id.item_route_order_rebuy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //预定
                        if (orderEntity.getCategory().equals(LINE_TYPE)) {
                            RequestHtmlData.hrefHtmlPage(Constant.LINE, orderEntity.getId() + "",
                                    orderEntity.getFullName(), orderEntity.getFullName(), orderEntity.getThumbnail(), orderEntity.getResourceCode());

                        } else if (orderEntity.getCategory().equals(TICKET_TYPE)) {
                            RequestHtmlData.hrefHtmlPage(Constant.SCENIC, orderEntity.getId() + "",
                                    orderEntity.getFullName(), orderEntity.getFullName(), orderEntity.getThumbnail(), orderEntity.getResourceCode());

                        } else if (orderEntity.getCategory().equals(ROOM_TYPE)) {
                            RequestHtmlData.hrefHtmlPage(Constant.HOTEL, orderEntity.getId() + "",
                                    orderEntity.getFullName(), orderEntity.getFullName(), orderEntity.getThumbnail(), orderEntity.getResourceCode());
                        }
                    }


                });
                //购买
                holder.setOnClickListener(R.id.item_route_order_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each category has its own payment page; line and room pages take the id
                        // as orderid, the ticket page as id, and all get the string stored in
                        // SpFile under token.
                        if (orderEntity.getCategory().equals(LINE_TYPE)) {
                            url = "pay.html?orderid=" + orderEntity.getId() + "&token=" + SpFile.getString("token");

                        } else if (orderEntity.getCategory().equals(TICKET_TYPE)) {
                            url = "scenic-pay.html?id=" + orderEntity.getId() + "&token=" + SpFile.getString("token");

                        } else if (orderEntity.getCategory().equals(ROOM_TYPE)) {
                            url = "hotel-pay.html?orderid=" + orderEntity.getId() + "&token=" + SpFile.getString("token");
                        }
                        RequestHtmlData.hrefHtmlPage(url);
                    }
                });
                //取消订单
                holder.setOnClickListener(R.id.item_route_order_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only data equal to 1 goes on to cancel; any other value from the dialog
                        // leaves the order untouched.
                        ShowDialog.showDialog(IApplication.mActivity, "温馨提示", "是否确定取消订单?", new CompleteFuncData() {
                            @Override
                            public void success(String data) {
                                if ("1".equals(data)) {
                                    loading();
                                    // The cancel request is keyed by the order number (sn), not by
                                    // id.
                                    RequestData.cancelOrder(orderEntity.getSn(), new RequestService.HttpResponseListener() {
                                        @Override
                                        public void onResult(String result) {
                                            Log.e(result);
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                // Code 0 means success; any other code shows the
                                                // server's message, and a body that is not valid
                                                // JSON is only printed.
                                                if (jsonObject.getInt("code") == 0) {
                                                    ShowToast.showText("订单取消成功");
                                                    // Reloads with the current filter from page 1.
                                                    page = 1;
                                                    getData(status, category);
                                                } else {
                                                    ShowToast.showText(jsonObject.getString("message"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            Log.e(e.toString());
                                            ShowToast.showText("取消订单失败，请稍后重试");
                                        }

                                        @Override
                                        public void finish() {
                                            // Runs once the request ends, hiding the dialog shown
                                            // by loading before it.
                                            dismiss();
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                //退款
                holder.setOnClickListener(R.id.item_route_order_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Line orders open their own refund page, while ticket and room orders
                        // both open the tickets refund page.
                        if (orderEntity.getCategory().equals(LINE_TYPE)) {
                            url = "order-refund-line.html?id=" + orderEntity.getId();

                        } else if (orderEntity.getCategory().equals(TICKET_TYPE)) {
                            url = "order-refund-tickets.html?id=" + orderEntity.getId();

                        } else if (orderEntity.getCategory().equals(ROOM_TYPE)) {
                            url = "order-refund-tickets.html?id=" + orderEntity.getId();
                        }
                        RequestHtmlData.hrefHtmlPage(url);
                    }
                });
                //评论
                holder.setOnClickListener(R.id.item_route_order_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //评论
                        if (orderEntity.getCategory().equals(LINE_TYPE)) {
                            // Opens the same product pages as the rebuy handler, chosen by
                            // category.
                            RequestHtmlData.hrefHtmlPage(Constant.LINE, orderEntity.getId() + "",
                                    orderEntity.getFullName(), orderEntity.getFullName(), orderEntity.getThumbnail(), orderEntity.getResourceCode());

                        } else if (orderEntity.getCategory().equals(TICKET_TYPE)) {
                            RequestHtmlData.hrefHtmlPage(Constant.SCENIC, orderEntity.getId() + "",
                                    orderEntity.getFullName(), orderEntity.getFullName(), orderEntity.getThumbnail(), orderEntity.getResourceCode());

                        } else if (orderEntity.getCategory().equals(ROOM_TYPE)) {
                            RequestHtmlData.hrefHtmlPage(Constant.HOTEL, orderEntity.getId() + "",
                                    orderEntity.getFullName(), orderEntity.getFullName(), orderEntity.getThumbnail(), orderEntity.getResourceCode());
                        }

                    }
                });
            }
        };

        // Attached to the inner ListView; later data changes reach it only through
        // notifyDataSetChanged.
        listView.setAdapter(commonAdapter);
    }

    /**
     * Requests the current page for the given filter and merges the rows into orderEntityList.
     * Callers set page first: 1 for a fresh list, one more than the last page for load-more.
     */
    public void getData(String status, String category) {
        loading();
        // A new category starts the list again from page 1.
        if (!category.equals(this.category)) page = 1;
        // Saved so later refreshes and load-mores reuse this filter.
        this.status = status;
        this.category = category;

        // page and limitPage are sent as strings; page 3 with limit 10 asks for the third block of
        // ten orders.
        RequestData.getOrderList(page + "", limitPage + "", this.status, this.category, new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                // The views are unbound once the fragment's view is destroyed (onDestroyView).
                if (enshrineList == null) return;
                // Child 0 shows the list; the code below switches to child 1 when the response has
                // no rows or cannot be parsed.
                animatorEnshrine.setDisplayedChild(0);
                try {
                    // Page 1 clears the old rows and ends the pull-down; any later page keeps them
                    // and ends the footer's load-more state.
                    if (page == 1) {
                        orderEntityList.clear();
                        enshrineList.RefreshComplete();
                    } else {
                        enshrineList.notifyDidMore();
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    // A non-zero code or an empty datas array shows child 1 instead of the list;
                    // totalPage is read only when rows came back.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        totalPage = jsonObject.getJSONObject("page").getInt("totalPage");
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Gson gson = new Gson();
                            // Each element is turned back into a JSON string and parsed by Gson
                            // into an OrderEntity.
                            orderEntityList.add(gson.fromJson(jsonArray.getString(i), OrderEntity.class));
                        }

                        commonAdapter.notifyDataSetChanged();
                        // The footer shows only while pages remain: with totalPage 3, page 2 shows
                        // it and page 3 hides it.
                        if (totalPage > page) {
                            enshrineList.setShowFooter();
                        } else {
                            enshrineList.setHideFooter();
                        }
                    } else {
                        animatorEnshrine.setDisplayedChild(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is treated like an empty result and shows child 1.
                    animatorEnshrine.setDisplayedChild(1);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The displayed child and the list stay as they were. A failed load-more gives its
                // page back and ends the footer's loading state.
                Log.e(e.toString());
                if (page > 1) {
                    page--;
                    if (enshrineList != null) enshrineList.notifyDidMore();
                }
            }

            @Override
            public void finish() {
                // Runs after each request ends; RefreshComplete is guarded because the views may
                // have been unbound meanwhile.
                dismiss();
                if (enshrineList != null) enshrineList.RefreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the six view fields, which the response callbacks check before touching any view.
        ButterKnife.unbind(this);
    }

    /**
     * Created on the first call to loading and reused for every later request.
     */
    private AlertDialog alertDialog = null;

    public void loading() {
        if (alertDialog == null) {
            // Built on IApplication.mActivity rather than this fragment's own activity.
            alertDialog = ShowDialog.getDialog(IApplication.mActivity, "数据加载中~").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Requires loading to have run first, since alertDialog is only created there.
        alertDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        // Reloads from page 1 with the last filter; getData's page 1 branch clears the old rows.
        page = 1;
        getData(status, category);
    }

    @Override
    public void onMore() {
        // Advances before requesting; if the request fails, onError steps page back, so the next
        // pull asks for the same page again.
        page++;
        getData(status, category);
    }
}
