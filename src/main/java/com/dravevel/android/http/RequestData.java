/*
 * Builds and sends the app's HTTP requests to its backend, to a separate robot service and to
 * outside endpoints, using three clients: xUtils x.http() with a RequestParams, RequestService fed
 * a HashMap, and OkHttpUtils for the file upload. Most backend calls start from content() or
 * contentService(), which join the configured "url" property to a path and preset lang, siteCode
 * and type=1; each method then adds its own keys and sends the request with the caller's callback
 * or listener. A few methods read the reply themselves and fill lists on IApplication, values in
 * SpFile or a toast. The WeChat methods chain: token exchange, then user info, then a login call
 * to the robot service. Request state sits in static fields that every call overwrites, so each
 * method must finish building its request before another one starts.
 */
package com.dravevel.android.http;

import android.app.Activity;
import android.app.AlertDialog;

import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.DictInfo;
import com.dravevel.android.entity.HotScenery;
import com.dravevel.android.entity.LocationEntity;
import com.dravevel.android.entity.RegionEntity;
import com.dravevel.android.entity.SceneryType;
import com.dravevel.android.robot.entity.WechatInfo;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All members are static and every public method returns void. Results reach the caller only
 * through the callback or listener passed in, or, for the methods with their own callbacks,
 * through IApplication lists, SpFile values or a toast.
 */
public class RequestData {

    /**
     * The RequestParams of the latest xUtils-based call. content() replaces it, and so do the
     * methods that build their own RequestParams. Its body parameters are therefore only
     * meaningful between that replacement and the send that follows it.
     */
    private static RequestParams params;
    /**
     * Shared loading dialog, created lazily by the list methods that show it, and again when the
     * current activity is not the one it was built on.
     */
    public static AlertDialog alertDialog = null;
    /**
     * Query keys for the latest RequestService call. contentService() replaces it with a map that
     * holds the lang, siteCode and type defaults. The robot-service methods getBanner,
     * loginWithWechat, getTagConfig and getAnswer replace it with a bare map instead.
     */
    private static HashMap<String, String> map = null;
    /**
     * Client for the latest RequestService call. It is rebuilt on every such call with that call's
     * listener, so each listener sees the replies of the one request it was created for.
     */
    private static RequestService requestService=null;

    /**
     * Starts a new GET/POST body from the base "url" property joined to the path by plain string
     * concatenation, so any separator has to be in the base or the path. getSendMsg, checkMsg,
     * accountExist and bingAccount skip this helper and choose their own defaults, as do
     * getLocation, getWechatCode and getWechatUserInfo, which do not use the base URL at all.
     */
    private static void content(String url) {
        params = new RequestParams(IApplication.getPropertiesValue("url") + url);
        // Logs the base URL only; the full request is logged later by the methods that call
        // Log.e(params.toString()).
        Log.e("url---->"+IApplication.getPropertiesValue("url"));
        params.addBodyParameter("lang", IApplication.getPropertiesValue("lang"));
        params.addBodyParameter("siteCode", IApplication.getPropertiesValue("siteCode"));
        params.addBodyParameter("type", "1");
    }


    /**
     * 站点地区
     */
    public static void getSiteRegions() {
        // Replaces the application's site region data. Nothing is returned; callers see the result
        // only by reading IApplication.regionList and IApplication.siteRegionList after the reply
        // has arrived.
        content(Constant.SITE_REGIONS);
        x.http().get(params, new Callback.CacheCallback<String>() {
            // In every anonymous xUtils callback in this class, onCache returns false. Under
            // xUtils this means a cached copy is not trusted, so the network reply is still
            // fetched and delivered to onSuccess.
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("站点地区---" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both lists are cleared only when code is 0 and datas is non-empty. An error
                    // code or an empty array leaves the old contents in place. A reply without
                    // code or datas makes getInt or getJSONArray throw JSONException, which is
                    // only printed.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {

                        JSONArray array = jsonObject.getJSONArray("datas");

                        IApplication.regionList.clear();
                        IApplication.siteRegionList.clear();

                        for (int i = 0; i < array.length(); i++) {

                            // Each array element is turned back into text with getString(i) and
                            // parsed by a new Gson into a RegionEntity.
                            Gson gson = new Gson();
                            RegionEntity region = gson.fromJson(array.getString(i), RegionEntity.class);
                            // nameRegion joins name and region with a comma, for example name "A"
                            // with region "01" gives "A,01".
                            region.setNameRegion(region.getName() +","+ region.getRegion());


                            // siteRegionList and regionList are appended in the same step, so
                            // index i in the name list matches index i in the entity list.
                            IApplication.siteRegionList.add(region.getName());

                            IApplication.regionList.add(region);

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Errors, cancellation and completion are ignored. A failed request therefore keeps
            // the previous lists and shows the user no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 景区类型
     */
    public static void getSceneryType() {
        // Replaces IApplication.sceneryTypeList in the same way as getSiteRegions. Nothing is
        // returned.
        content(Constant.SCENERY_TYPE);
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {

                Log.e("景区类型列表---" + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // As in getSiteRegions, the list is cleared only on code 0 with a non-empty
                    // datas array. Any other reply keeps the old types.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {

                        JSONArray array = jsonObject.getJSONArray("datas");

                        IApplication.sceneryTypeList.clear();

                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            SceneryType sceneryType = gson.fromJson(array.getString(i), SceneryType.class);
                            // nameKey joins name and skey with a comma, for example name "Park"
                            // with skey "p1" gives "Park,p1".
                            sceneryType.setNameKey(sceneryType.getName()+","+sceneryType.getSkey());
                            IApplication.sceneryTypeList.add(sceneryType);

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

            }
        });

    }


    /**
     * 广告列表
     */
    public static void getAdvertising(String adCode, Callback.CacheCallback<String> callback) {
        // Only adCode is added to the defaults, and the raw reply goes straight to the caller's
        // callback.
        content(Constant.ADVERTISING);
        params.addBodyParameter("adCode", adCode);
        Log.e(params.toString());
        x.http().get(params, callback);

    }

    /**
     * 景点列表
     */
    public static void getSceneryList(String lat, String lng, String region,String page,String limitPage,String resourceType,String distinct, Callback.CacheCallback<String> callback) {
        content(Constant.SCENERY_LIST);
        // Built on the current activity and reused while that activity stays current; another
        // screen gets a new one. Nothing in this class dismisses it, so the callback passed in
        // has to.
        if (!ShowDialog.isBuiltOn(alertDialog, IApplication.mActivity)){
            alertDialog = ShowDialog.getDialog(IApplication.mActivity, "数据加载中~").create();
        }
        alertDialog.show();
        // Coordinates are sent only when both are present, so a lat without a lng, or the reverse,
        // sends neither.
        if (Utils.isnotNull(lat)&&Utils.isnotNull(lng)){
            params.addBodyParameter("lat", lat);
            params.addBodyParameter("lng", lng);
        }
       // An empty region is left out rather than sent as an empty value.
       if (Utils.isnotNull(region)){
           params.addBodyParameter("region", region);
       }
        // page and limitPage are sent as given, with no check.
        params.addBodyParameter("page", page);
        params.addBodyParameter("limitPage", limitPage);
        if (Utils.isnotNull(resourceType))
            params.addBodyParameter("resourceType", resourceType);
        // distinct is sent only when it is set and is not "0". A "0", a null and an empty value
        // therefore produce the same request.
        if (Utils.isnotNull(distinct)&&!"0".equals(distinct))
            params.addBodyParameter("distinct", distinct);

        Log.e(params.toString());
        x.http().get(params, callback);

    }




    /**
     * 住宿
     */
    public static void getHotelList(String region, String priceStart, String priceEnd, String areaCode,
                                    String startDate, String endDate, String name, String latitude, String longitude,
                                    String limitPage, String page, String sort, String sortScore, String bedtype,
                                    String breakfast, String resourceLevel, String specialService,String distance, Callback.CacheCallback<String> callback) {
        // The shared dialog is handled as in getSceneryList. Unlike that method, every filter here
        // is added as given, with no empty check, so the caller decides what each key carries.
        content(Constant.HOTEL_LIST);
        if (!ShowDialog.isBuiltOn(alertDialog, IApplication.mActivity)) {
            alertDialog = ShowDialog.getDialog(IApplication.mActivity, "数据加载中~").create();
        }
        alertDialog.show();
        params.addBodyParameter("region", region);
        params.addBodyParameter("priceStart", priceStart);
        params.addBodyParameter("priceEnd", priceEnd);
        params.addBodyParameter("areaCode", areaCode);
        params.addBodyParameter("startDate", startDate);
        params.addBodyParameter("endDate", endDate);
        params.addBodyParameter("name", name);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("limitPage", limitPage);
        params.addBodyParameter("page", page);
        params.addBodyParameter("sort", sort);
        params.addBodyParameter("sortScore", sortScore);
        params.addBodyParameter("bedtype", bedtype);
        params.addBodyParameter("breakfast", breakfast);
        params.addBodyParameter("resourceLevel", resourceLevel);
        params.addBodyParameter("specialService", specialService);
        params.addBodyParameter("distance", distance);
        Log.e(params.toString());
        x.http().get(params, callback);
    }


    /**
     *  热门景点推荐
     */
    public static void getHotScenery(String page,String limitPage){
        // Replaces IApplication.hotSceneryList from the reply. The dialog is not used, and no
        // callback is taken.
        content(Constant.RECOMMOND_SCENERY);

        params.addBodyParameter("page", page);
        params.addBodyParameter("limitPage", limitPage);
        Log.e(params.toString());

        x.http().get(params,new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {

                Log.e("热门景点数据----"+result);
                try {
                    JSONObject json = new JSONObject(result);
                    // The list is replaced only on code 0 with a non-empty datas array. An empty
                    // page or an error leaves the old entries.
                    if (json.getInt("code") == 0 && json.getJSONArray("datas").length()>0){

                        JSONArray array = json.getJSONArray("datas");

                        IApplication.hotSceneryList.clear();

                        for(int i=0;i<array.length();i++){

                            Gson gson = new Gson();

                            IApplication.hotSceneryList.add(gson.fromJson(array.getString(i), HotScenery.class));
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });

    }


    /**
     * 数据字典信息
     */

    public static void getDictInfo(String code){
        // Loads the dictionary entries for one code into IApplication.dictInfoList. This is a
        // single list, so a successful load for a second code replaces the entries of the first.
        content(Constant.DICT_INFO);
        params.addBodyParameter("code", code);
        Log.e(params.toString());
        x.http().get(params,new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e(result);

                try {
                    JSONObject json = new JSONObject(result);
                    // As in the other self-handled lists, the list is cleared only when the reply
                    // has code 0 and a non-empty datas array.
                    if (json.getInt("code") == 0 && json.getJSONArray("datas").length()>0){

                        JSONArray array = json.getJSONArray("datas");

                        IApplication.dictInfoList.clear();

                        for(int i=0;i<array.length();i++){

                            Gson gson = new Gson();

                            IApplication.dictInfoList.add(gson.fromJson(array.getString(i), DictInfo.class));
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

            }
        });
    }


    /**
     * 附近景点列表
     */
    public static void getNearList(String type, String distancee, String longitude, String latitude, String page, String limitPage, Callback.CacheCallback<String> callback) {
        // The type argument is sent under the key sourceType, and distancee is sent under
        // distance.
        content(Constant.NEAR_LIST);
        params.addBodyParameter("sourceType", type);
        params.addBodyParameter("distance", distancee);
        params.addBodyParameter("longitude", longitude);
        params.addBodyParameter("latitude", latitude);
        params.addBodyParameter("page", page);
        params.addBodyParameter("limitPage", limitPage);

        Log.e("参数---"+params.toString());

        x.http().get(params, callback);
    }


    /**
     * 线路列表
     */
    public static void getLineList(String page,String limitPage,String name,String days,String lineType,String region,Callback.CacheCallback<String> callback){
        // All six filters are sent as given, with no empty checks. The reply goes to the caller's
        // callback.
        content(Constant.LINE_LIST);
        params.addBodyParameter("page", page);
        params.addBodyParameter("limitPage", limitPage);
        params.addBodyParameter("name", name);
        params.addBodyParameter("days", days);
        params.addBodyParameter("lineType", lineType);
        params.addBodyParameter("region", region);
        Log.e("线路--"+params.toString());
        x.http().get(params, callback);
    }


    /**
     * 新闻列表
     */
    public static void getNewsList(String page,String tag,String recommend,String sortBy,String sortType,String channelCode,String limitPage,String viewCount,Callback.CacheCallback<String> callback){
        // Shows the shared loading dialog as the scenery and hotel lists do. Every filter is sent
        // as given, and the callback is expected to dismiss the dialog.
        content(Constant.NEWS_LIST);
        if (!ShowDialog.isBuiltOn(alertDialog, IApplication.mActivity)){
            alertDialog=ShowDialog.getDialog(IApplication.mActivity,"数据加载中~").create();
        }
        alertDialog.show();
        params.addBodyParameter("page", page);
        params.addBodyParameter("tag", tag);
        params.addBodyParameter("recommend", recommend);
        params.addBodyParameter("sortBy", sortBy);
        params.addBodyParameter("sortType", sortType);
        params.addBodyParameter("channelCode", channelCode);
        params.addBodyParameter("limitPage", limitPage);
        params.addBodyParameter("viewCount", viewCount);
        Log.e(params.toString());

        x.http().get(params, callback);

    }

    /**
     * 消息数量
     */
    public static void getCountMessage(Callback.CacheCallback<String> callback){
        // The token is read from SpFile at call time, so a login that finished earlier is
        // reflected here.
        content(Constant.COUNT_MESSAGE);
        params.addBodyParameter("token", SpFile.getString("token"));
        Log.e(params.toString());
        x.http().get(params,callback);
    }


    /**
     * 线路主题类型
     */
    public static void getLintThemeType(Callback.CacheCallback<String> callback){
        // Sends only the defaults and shows the shared loading dialog for the callback to dismiss.
        content(Constant.LINE_TYPE);
        if (!ShowDialog.isBuiltOn(alertDialog, IApplication.mActivity)){
            alertDialog=ShowDialog.getDialog(IApplication.mActivity,"数据加载中~").create();
        }
        alertDialog.show();
        x.http().get(params,callback);

    }

    /**
     * 美食列表
     */
    public static void getFoodList(String name,String page,String limitPage,String region,Callback.CacheCallback<String> callback){
        // name, page, limitPage and region are sent as given; the reply goes to the caller's
        // callback.
        content(Constant.FOOD_LIST);
        params.addBodyParameter("name", name);
        params.addBodyParameter("page", page);
        params.addBodyParameter("limitPage",limitPage);
        params.addBodyParameter("region", region);
        Log.e(params.toString());
        x.http().get(params,callback);
    }


    /**
     * 攻略列表
     */
    public static void getStrategyList(String title, String page, String limitPage, String tag, String token,String region, RequestService.HttpResponseListener httpResponseListener) {
        // Uses the map-based client. title, tag and token are added only when non-empty, while
        // region is put even when null. channelCode is fixed to "yjgl", and page and limitPage are
        // sent as given.
        contentService(httpResponseListener);
        if (Utils.isnotNull(title))
            map.put("title", title);
        map.put("page", page);
        map.put("limitPage", limitPage);
        if (Utils.isnotNull(tag))
            map.put("tag", tag);
        if (Utils.isnotNull(token))
            map.put("token", token);
        map.put("region", region);
        map.put("channelCode", "yjgl");
        Log.e(map.toString());
        // The URL is built the same way content() builds it: the base "url" property plus the
        // endpoint path.
        requestService.get(IApplication.getPropertiesValue("url") + Constant.STRATEGY_LIST, map);

    }



    /**
     * 攻略标签
     */
    public static void getStrategyType(Callback.CacheCallback<String> callback){
        // Sends only the defaults added by content().
        content(Constant.STRATERY_TYPE_LIST);
        x.http().get(params,callback);
    }



    /*
       点赞
     */
    /**
     * $content:评论内容
     // $target:评论目标
     // $sourceType:资源类型
     // $reId:关联id
     */
    public static void saveThumb(String content, String target, String sourceType, String reId, RequestService.HttpResponseListener httpResponseListener) {
        // siteCode and lang are put again after contentService(). Because HashMap.put replaces a
        // value, the keys end up with the same property values, and the token comes from SpFile.
        contentService(httpResponseListener);
        map.put("content", content);
        map.put("target", target);
        map.put("sourceType", sourceType);
        map.put("reId", reId);
        map.put("siteCode", IApplication.getPropertiesValue("siteCode"));
        map.put("lang", IApplication.getPropertiesValue("lang"));
        map.put("token", SpFile.getString("token"));
        requestService.get(IApplication.getPropertiesValue("url") + Constant.SAVE_THUMB, map);

    }


    /**
     *   目的地
     */

    public static void getDestinationBaseInfo(String region,Callback.CacheCallback<String> callback){
        // Adds region to the defaults; the reply goes to the caller's callback.
        content(Constant.DESTINATION_BASE_INFO);
        params.addBodyParameter("region", region);
        Log.e(params.toString());

        x.http().get(params,callback);

    }

    public static void getDestinationProduct(String lat,String lng,String distance,Callback.CacheCallback<String> callback){
        // lat, lng and distance are always sent, even when empty.
        content(Constant.DESTINATION_PRODUCT);
        params.addBodyParameter("lat", lat);
        params.addBodyParameter("lng", lng);
        params.addBodyParameter("distance", distance);

        Log.e(params.toString());

        x.http().get(params,callback);

    }


    /**
     * 获取目的地景点或酒店
     * @param url
     * @param destinationId
     * @param rows
     * @param lat
     * @param lng
     * @param callback
     */
    public static void getDesSceneryHotel(String url,String destinationId,String rows,String lat,String lng,Callback.CacheCallback<String> callback){

        // The caller picks the endpoint by passing its path. lat and lng are sent under the keys
        // latitude and longitude.
        content(url);
        params.addBodyParameter("destinationId", destinationId);
        params.addBodyParameter("rows", rows);
        params.addBodyParameter("latitude", lat);
        params.addBodyParameter("longitude", lng);
        Log.e(params.toString());
        x.http().get(params,callback);

    }


    /**
     * 获取目的地美食
     * @param desinationId
     * @param callback
     */
    public static void getDesFood(String desinationId,Callback.CacheCallback<String> callback){
        // The parameter desinationId is sent under the key destinationId.
        content(Constant.DESTINATION_FOOD);
        params.addBodyParameter("destinationId", desinationId);
        Log.e(params.toString());
        x.http().get(params,callback);
    }


    /**
     * 获取短信验证码
     * @param phone
     * @param type
     * @param callback
     */
    public static void getSendMsg(String phone,String type,Callback.CacheCallback<String> callback){
        // Builds its own params instead of calling content(), so siteCode is not sent. The key
        // type carries the caller's value, not the "1" that content() would set.
        params = new RequestParams(IApplication.getPropertiesValue("url") + Constant.SEND_MSG);
        params.addBodyParameter("lang", IApplication.getPropertiesValue("lang"));
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("type",type);
        Log.e(params.toString());
        x.http().get(params, callback);
    }


    /**
     * 验证短信验证码
     * @param phone
     * @param type
     * @param msgCode
     * @param callback
     */
    public static void checkMsg(String phone,String type,String msgCode,Callback.CacheCallback<String> callback){
        // Sends lang and siteCode but not content()'s type=1. The type key carries the caller's
        // value.
        params=new RequestParams(IApplication.getPropertiesValue("url")+Constant.CHECK_MSG);
        params.addBodyParameter("lang",IApplication.getPropertiesValue("lang"));
        params.addBodyParameter("siteCode",IApplication.getPropertiesValue("siteCode"));
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("type",type);
        params.addBodyParameter("msgCode",msgCode);
        Log.e(params.toString());
        x.http().get(params,callback);
    }


    /**
     * 注册
     * @param account
     * @param password
     * @param msgCode
     * @param callback
     */
    public static void register(String account,String password,String msgCode,Callback.CacheCallback<String> callback){

        // Sent as a POST, unlike most calls here. ignoreCode is fixed to "1" and sent together
        // with msgCode.
        content(Constant.REGISTER);
        params.addBodyParameter("account",account);
        params.addBodyParameter("password",password);
        params.addBodyParameter("msgCode",msgCode);
        params.addBodyParameter("ignoreCode","1");
        x.http().post(params,callback);

    }

    /**
     * 找回密码
     * @param account
     * @param password
     * @param affirmPassword
     * @param msgCode
     */
    public static void findPwd(String account,String password,String affirmPassword,String msgCode,Callback.CacheCallback<String> callback){
        // Sent as a POST. Both passwords go to the server as given; this method does not compare
        // them.
        content(Constant.FIND_PWD);
        params.addBodyParameter("account",account);
        params.addBodyParameter("password",password);
        params.addBodyParameter("affirmPassword",affirmPassword);
        params.addBodyParameter("msgCode",msgCode);
        x.http().post(params,callback);
    }



    /**
     *   登录
     */
    public static void login(String account,String password,Callback.CacheCallback<String> callback){
        // Sent as a POST with ignoreCode fixed to "1". The reply, including any token, is handled
        // by the caller's callback.
        content(Constant.LOGIN);
        params.addBodyParameter("account",account);
        params.addBodyParameter("password",password);
        params.addBodyParameter("ignoreCode","1");
        x.http().post(params,callback);
    }

    /**
     *  判断账号是否存在
     * @param account
     * @param callback
     */
    public static void accountExist(String account,Callback.CacheCallback<String> callback){
        // Builds its own params, so only siteCode and account are sent, without lang or type.
        params=new RequestParams(IApplication.getPropertiesValue("url")+Constant.ACCOUNT_EXIST);
        params.addBodyParameter("siteCode",IApplication.getPropertiesValue("siteCode"));
        params.addBodyParameter("account",account);
        x.http().get(params,callback);
    }




    /**
     * 绑定用户
     * @param password
     * @param thirdAccount
     * @param phone
     * @param type
     * @param callback
     */
    public static void bingAccount(String password,String thirdAccount,String phone,String type,Callback.CacheCallback<String> callback){
        // Builds its own params with lang and siteCode and no type=1 default. The password is
        // added only when non-empty, so a call without one sends only thirdAccount, phone and type
        // alongside the defaults.
        params=new RequestParams(IApplication.getPropertiesValue("url")+Constant.BIND_ACCOUNT);
        params.addBodyParameter("lang",IApplication.getPropertiesValue("lang"));
        params.addBodyParameter("siteCode",IApplication.getPropertiesValue("siteCode"));
        if (Utils.isnotNull(password))
        params.addBodyParameter("password",password);
        params.addBodyParameter("thirdAccount",thirdAccount);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("type",type);
        x.http().post(params,callback);
    }


    /**
     * Replaces both requestService and map, so callers must call this first and put their own keys
     * after it. Every map it returns already holds lang, siteCode and type=1.
     */
    public static void contentService(RequestService.HttpResponseListener httpResponseListener) {
        requestService= new RequestService(httpResponseListener);
        map = new HashMap<>();
        map.put("lang", IApplication.getPropertiesValue("lang"));
        map.put("siteCode", IApplication.getPropertiesValue("siteCode"));
        map.put("type", "1");

    }


    /**
     * 我的--消息数量统计
     * @param token
     * @param httpResponseListener
     */
    public static void getInteractionNums(String token, RequestService.HttpResponseListener httpResponseListener){
        // The token comes from the argument here, not from SpFile.
        contentService(httpResponseListener);
        map.put("token", token);

        requestService.get(IApplication.getPropertiesValue("url")+Constant.INTERACTION_NUMS,map);
    }



    /**
     * 我的订单数量
     * @param token
     * @param category
     * @param httpResponseListener
     */
    public static void getMemberOrderCount(String token, String category, RequestService.HttpResponseListener httpResponseListener){
        // token and category are sent as given; the map is logged before sending.
        contentService(httpResponseListener);
        map.put("token", token);
        map.put("category", category);
        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+Constant.ORDER_COUNT,map);
    }




    /**
     * 保存分享
     * @param content
     * @param target
     * @param sourceType
     * @param reId
     * @param byaccount
     * @param token
     */
    public static void saveShare(String content,String target,String sourceType,String reId,String byaccount,String token){

        // Handles the reply itself. Code 0 shows a success toast and any other code shows a
        // failure toast. A reply that is not JSON shows nothing, and network errors are silent.
        content(Constant.SAVE_SHARE);
        params.addBodyParameter("content",content);
        params.addBodyParameter("target",target);
        params.addBodyParameter("sourceType",sourceType);
        params.addBodyParameter("reId",reId);
        params.addBodyParameter("byaccount",byaccount);
        params.addBodyParameter("token",token);
        Log.e(params.toString());
        x.http().get(params,new Callback.CacheCallback<String>() {


            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                Log.e(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // A missing code field throws JSONException, so such a reply gives no toast
                    // either way.
                    if (object.getInt("code")==0){
                       ShowToast.showText("分享成功");
                    }else {
                       ShowToast.showText("分享失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 分享列表
     * @param page
     * @param limitPage
     * @param httpResponseListener
     */
    public static void getShareList(String page,String limitPage,RequestService.HttpResponseListener httpResponseListener){
        // siteCode and lang are put a second time with the same property values. The token is read
        // from SpFile at call time.
        contentService(httpResponseListener);
        map.put("page", page);
        map.put("limitPage", limitPage);
        map.put("token", SpFile.getString("token"));
        map.put("siteCode", IApplication.getPropertiesValue("siteCode"));
        map.put("lang", IApplication.getPropertiesValue("lang"));
        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+ Constant.SHARE_LIST,map);
    }

    /*
    * 获取点赞列表
    * */

    public static void getThumbList(String page,String limitPage,RequestService.HttpResponseListener httpResponseListener){
        // Same key layout as getShareList; only the endpoint path differs.
        contentService(httpResponseListener);
        map.put("page",page);
        map.put("limitPage",limitPage);
        map.put("token",SpFile.getString("token"));
        map.put("siteCode", IApplication.getPropertiesValue("siteCode"));
        map.put("lang", IApplication.getPropertiesValue("lang"));
        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+Constant.Thumb_LIST,map);
    }
    /**
     * 收藏列表
     * @param page
     * @param limitPage
     * @param sourceType
     * @param httpResponseListener
     */
    public static void getEnshrineList(String page,String limitPage,String sourceType,RequestService.HttpResponseListener httpResponseListener){
        // Like getShareList, plus sourceType, which is sent even when empty.
        contentService(httpResponseListener);
        map.put("page",page);
        map.put("limitPage",limitPage);
        map.put("sourceType",sourceType);
        map.put("token",SpFile.getString("token"));
        map.put("lang",IApplication.getPropertiesValue("lang"));
        map.put("siteCode",IApplication.getPropertiesValue("siteCode"));
        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+ Constant.ENSHRINE_LIST,map);
    }



    /**
     * 推荐列表
     */
    public static void getRecommendList(String page,String limitPage,RequestService.HttpResponseListener httpResponseListener){
        // Same key layout as getShareList, sent to the recommendation endpoint.
        contentService(httpResponseListener);
        map.put("page",page);
        map.put("limitPage",limitPage);
        map.put("token",SpFile.getString("token"));
        map.put("siteCode",IApplication.getPropertiesValue("siteCode"));
        map.put("lang",IApplication.getPropertiesValue("lang"));
        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+ Constant.RECOMMEND_LIST,map);
    }


    /**
     * 获取收藏 分享 点赞 的全部数量
     * @param httpResponseListener
     */
    public static void getEnshrineType(RequestService.HttpResponseListener httpResponseListener){
        // Sends only the token and the defaults; the counts come back to the listener.
        contentService(httpResponseListener);
        map.put("token",SpFile.getString("token"));
        map.put("lang",IApplication.getPropertiesValue("lang"));
        map.put("siteCode",IApplication.getPropertiesValue("siteCode"));
        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+Constant.ENSHRINE_TYPE,map);
    }


    /**
     * 删除分享 点赞 收藏
     * @param url
     * @param id
     * @param httpResponseListener
     */
    public static void deleteEnshrineThumb(String url,String id,RequestService.HttpResponseListener httpResponseListener){
        // The caller picks the endpoint by passing its path, so one method covers the delete
        // requests. It sends the record id with the token.
        contentService(httpResponseListener);
        map.put("token",SpFile.getString("token"));
        map.put("lang",IApplication.getPropertiesValue("lang"));
        map.put("siteCode",IApplication.getPropertiesValue("siteCode"));
        map.put("id",id);
        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+url,map);
    }


    /**
     * 订单列表
     * @param page
     * @param limitPage
     * @param status
     * @param category
     * @param httpResponseListener
     */
    public static void getOrderList(String page,String limitPage,String status,String category,RequestService.HttpResponseListener httpResponseListener){
        // status and category are added only when non-empty, so leaving one out sends no key for
        // it.
        contentService(httpResponseListener);
        map.put("token",SpFile.getString("token"));
        map.put("lang",IApplication.getPropertiesValue("lang"));
        map.put("siteCode",IApplication.getPropertiesValue("siteCode"));
        map.put("page", page);
        map.put("limitPage", limitPage);
        if (Utils.isnotNull(status))
        map.put("status", status);
        if (Utils.isnotNull(category))
        map.put("category", category);
        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+Constant.ORDER_LIST,map);
    }


    /**
     * 取消订单
     * @param sn
     * @param httpResponseListener
     */
    public static void cancelOrder(String sn,RequestService.HttpResponseListener httpResponseListener){
        // Sends the order number under sn with the token from SpFile.
        contentService(httpResponseListener);
        map.put("sn", sn);
        map.put("token",SpFile.getString("token"));
        requestService.get(IApplication.getPropertiesValue("url")+Constant.CANCEL_ORDER,map);
    }

/**
 * 获取地址列表
 */
    public static void getLocation(String region){
        // The URL is Constant.LOCATION alone, without the base "url" prefix and without the
        // lang/siteCode/type defaults.
        params=new RequestParams(Constant.LOCATION);
        params.addBodyParameter("region",region);
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                // Utils.parseData turns the reply into a three-level tree: top-level entries,
                // their sub entries, and those entries' sub entries.
                ArrayList<LocationEntity> jsonBean = Utils.parseData(s);
                for (int i=0;i<jsonBean.size();i++){
                    // options1Items gets one name per top-level entry. The loop appends and clears
                    // nothing, so each call adds to what is already there.
                    IApplication.options1Items.add(jsonBean.get(i).getName());

                    ArrayList<String> CityList=new ArrayList<>();
                    ArrayList<ArrayList<String>> Province_AreaList=new ArrayList<>();
                    // A top-level entry with no children gets a single "无" placeholder in
                    // CityList, and that list is also added to Province_AreaList, so the later
                    // picker levels still have a row for it.
                    if (jsonBean.get(i).getSub().size()<1){
                        CityList.add("无");
                        Province_AreaList.add(CityList);
                    }
                    for (int c=0;c<jsonBean.get(i).getSub().size();c++){
                        LocationEntity.SubBeanX subBeanX = jsonBean.get(i).getSub().get(c);
                        // Second-level entries with empty names are skipped in CityList but still
                        // get an area list below, so CityList can be shorter than
                        // Province_AreaList.
                        if (Utils.isnotNull(subBeanX.getName())){
                            CityList.add(subBeanX.getName());
                        }

                        ArrayList<String> City_AreaList=new ArrayList<>();
                        // A second-level entry with null or empty children gets ["无"]. Otherwise
                        // its non-empty third-level names are collected.
                        if (jsonBean.get(i).getSub().get(c).getSub()==null||jsonBean.get(i).getSub().get(c).getSub().size()==0){
                             City_AreaList.add("无");
                        }else {
                            for (int d=0;d<jsonBean.get(i).getSub().get(c).getSub().size();d++){
                                LocationEntity.SubBeanX.SubBean AreaName = jsonBean.get(i).getSub().get(c).getSub().get(d);
                                if (Utils.isnotNull(AreaName.getName())){
                                    City_AreaList.add(AreaName.getName());
                                }
                            }
                        }
                        Province_AreaList.add(City_AreaList);
                    }
                    // The toString() of an empty list is "[]", so this check skips a province
                    // whose children all had empty names. For example, ["A","B"] prints "[A, B]"
                    // and is added.
                    if (!CityList.toString().contains("[]")){
                        IApplication.options2Items.add(CityList);
                    }
                    if (!Province_AreaList.toString().equals("[]")){
                        IApplication.options3Items.add(Province_AreaList);
                    }

                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }



    /**
     * 获取用户详细信息
     * @param token
     * @param httpRespinseListener
     */
    public static void getUserInfo(String token, RequestService.HttpResponseListener httpRespinseListener){
        // Sends only the given token and the defaults; the user data comes back to the listener.
        contentService(httpRespinseListener);
        map.put("token", token);
        requestService.get(IApplication.getPropertiesValue("url")+Constant.USER_INFO,map);
    }

    /**
     * 更新用户信息
     * @param head 头像
     * @param locationcity 常驻城市
     * @param name
     * @param summary 简介
     * @param gender 性别
     * @param phone 手机号码
     * @param startcity
     * @param birthday 生日
     * @param httpResponseListener
     */
    public static void updateUserInfo(String head, String locationcity, String name,
                                      String summary, String gender, String phone,
                                      String startcity, String birthday,String email,String nickname, RequestService.HttpResponseListener httpResponseListener){
        // Each profile field is added only when non-empty, so a null or empty argument leaves that
        // key out of the request instead of sending a blank value. The token is always read from
        // SpFile.
        contentService(httpResponseListener);
        map.put("token", SpFile.getString("token"));
        if (Utils.isnotNull(head))
        map.put("head", head);
        if (Utils.isnotNull(locationcity))
        map.put("locationcity", locationcity);
        if (Utils.isnotNull(name))
        map.put("name", name);
        if (Utils.isnotNull(summary))
        map.put("summary", summary);
        if (Utils.isnotNull(gender))
        map.put("gender", gender);
        if (Utils.isnotNull(phone))
        map.put("phone", phone);
        if (Utils.isnotNull(startcity))
        map.put("startcity", startcity);
        if (Utils.isnotNull(birthday))
        map.put("birthday", birthday);
        if (Utils.isnotNull(email))
        map.put("email",email);
        if (Utils.isnotNull(nickname))
        map.put("nickname",nickname);

        Log.e(map.toString());
        requestService.get(IApplication.getPropertiesValue("url")+Constant.UPDATE_USER_INFO,map);
    }


    /**
     * 修改密码
     * @param oldPwd
     * @param newPwd
     * @param httpResponseListener
     */
    public static void updatePwd(String oldPwd, String newPwd, RequestService.HttpResponseListener httpResponseListener){
        contentService(httpResponseListener);
        map.put("token", SpFile.getString("token"));
        map.put("oldPassword", oldPwd);
        map.put("newPassword", newPwd);

        // Uses POST, unlike the other RequestService calls in this class, which use GET.
        requestService.post(IApplication.getPropertiesValue("url")+Constant.UPDATE_PWD,map);
    }


    /**
     * 获取乘客信息列表
     * @param page
     * @param limitPage
     * @param httpResponseListener
     */
    public static void getContactList(String page,String limitPage, RequestService.HttpResponseListener httpResponseListener){
        // Sends the token from SpFile with page and limitPage as given.
        contentService(httpResponseListener);
        map.put("token", SpFile.getString("token"));
        map.put("page", page);
        map.put("limitPage", limitPage);
        requestService.get(IApplication.getPropertiesValue("url")+Constant.CONTACT_LIST,map);
    }


    /**
     * idCard and phone are sent under the keys idcard and mobile.
     */
    public static void saveContact(String idCard,String phone,String name, RequestService.HttpResponseListener httpResponseListener){
        contentService(httpResponseListener);
        map.put("token", SpFile.getString("token"));
        map.put("idcard", idCard);
        map.put("mobile", phone);
        map.put("name", name);
        requestService.get(IApplication.getPropertiesValue("url")+Constant.SAVE_CONTACT,map);
    }


    /**
     * 获取微信access_token
     */
    public static void getWechatCode(String code){
        // Posts to Constant.WECHAT_CODE_URL with the WECHAT_APPID and WECHAT_SECRET properties,
        // the code passed in, and grant_type "authorization_code". The base URL and defaults are
        // not used.
        params = new RequestParams(Constant.WECHAT_CODE_URL);
        params.addBodyParameter("appid", IApplication.getPropertiesValue("WECHAT_APPID"));
        params.addBodyParameter("secret", IApplication.getPropertiesValue("WECHAT_SECRET"));
        params.addBodyParameter("code", code);
        params.addBodyParameter("grant_type", "authorization_code");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取微信access_token");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // JSONObject.get throws when a key is absent. A reply without openid or
                    // access_token therefore goes to the catch and is logged, and nothing is
                    // stored.
                    if (Utils.isnotNull(jsonObject)&& Utils.isnotNull(jsonObject.get("openid"))&&Utils.isnotNull(jsonObject.get("access_token"))){
                        SpFile.putString(Constant.WECHAT_ACCESS_TOKEN, jsonObject.getString("access_token"));
                        SpFile.putString(Constant.WECHAT_OPENID, jsonObject.getString("openid"));
                        // unionid comes only for apps bound to an open platform; without it an
                        // empty text is stored.
                        SpFile.putString(Constant.WECHAT_UNIONID, jsonObject.optString("unionid"));
                        // Continues the chain with the new credentials. The request above has
                        // already been sent, so overwriting the shared params here does not affect
                        // it.
                        RequestData.getWechatUserInfo(jsonObject.getString("openid"), jsonObject.getString("access_token"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only logged; the chain stops at this step.
                Log.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Log.e("finish");
            }
        });
    }

    /**
     * 获取微信登录用户信息
     * @param openid
     * @param accessToken
     */
    public static void getWechatUserInfo(String openid, String accessToken){
        // Also bypasses the base URL and defaults. lang is fixed to "zh_CN".
        params = new RequestParams(Constant.WECHAT_INFO_URL);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("access_token", accessToken);
        params.addBodyParameter("lang", "zh_CN");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("用户的个人信息 = "+result);
                // An empty reply is skipped, and the chain ends here with nothing stored.
                if (Utils.isnotNull(result)){
                    try {
                        // A missing field among these, unionid apart, makes getString or getInt
                        // throw. The SpFile writes come after all the reads, so in that case
                        // nothing is stored, not even the raw reply.
                        JSONObject jsonObject = new JSONObject(result);
                        WechatInfo wechatInfo = new WechatInfo();
                        wechatInfo.setOpenid(jsonObject.getString("openid"));
                        wechatInfo.setNickname(jsonObject.getString("nickname"));
                        // sex is read as an int and turned into text, for example 1 gives "1".
                        wechatInfo.setSex(jsonObject.getInt("sex")+"");
                        wechatInfo.setLanguage(jsonObject.getString("language"));
                        wechatInfo.setCity(jsonObject.getString("city"));
                        wechatInfo.setProvince(jsonObject.getString("province"));
                        wechatInfo.setCountry(jsonObject.getString("country"));
                        wechatInfo.setHeadimgurl(jsonObject.getString("headimgurl"));
                        // privilege is not read from the reply. loginWithWechat sends the literal
                        // "[]" for it in any case.
                        wechatInfo.setPrivilege(null);
                        wechatInfo.setUnionid(jsonObject.optString("unionid"));
                        SpFile.putString(Constant.WECHAT_USERINFO, result);
                        SpFile.putString(Constant.WECHAT_USERNICKNAME, wechatInfo.getNickname());
                        SpFile.putString(Constant.WECHAT_HEADIMGURL, wechatInfo.getHeadimgurl());
                        // Passes the parsed fields on to the robot-service login, the last step of
                        // the chain.
                        loginWithWechat(wechatInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

            }
        });
    }


    /**
     * 微信登录绑定账号
     */
    public static void loginWithWechat(WechatInfo info){
        // Builds its own listener instead of taking one from the caller, so the result is shown
        // only by toasts or by closing the current activity.
        requestService=new RequestService(new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String s) {
                Log.e(s);
                // An empty reply falls through without a toast or any stored value.
                if (Utils.isnotNull(s)){
                    try {
                        JSONObject obj=new JSONObject(s);
                        // When success is true, data is stored under WECHAT_OPENID, replacing the
                        // openid saved by getWechatCode. The current activity is then closed. A
                        // false flag, a missing field or bad JSON shows a login-error toast.
                        if (obj.getBoolean("success")){
                            SpFile.putString(Constant.WECHAT_OPENID, obj.getString("data"));
                            IApplication.mActivity.finish();
                        }else {
                            ShowToast.showText("登录出错");
                        }

                    } catch (Exception e) {
                        ShowToast.showText("登录出错");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ShowToast.showText("登录出错");
            }

            @Override
            public void finish() {
            }
        });

        // A bare map is used without the lang/siteCode/type defaults. The robot service gets its
        // own AppId, AppKey and shopid properties, and TimeStamp is the current time in
        // milliseconds as text.
        map=new HashMap<String, String>();

        map.put("interfaceId","131");
        map.put("AppId",IApplication.getPropertiesValue("ROOT_APP_ID"));
        map.put("AppKey",IApplication.getPropertiesValue("ROOT_APP_KEY"));
        map.put("TimeStamp",System.currentTimeMillis()+"");

        map.put("shopid",IApplication.getPropertiesValue("ROOT_SHOP_ID"));
        map.put("openid",info.getOpenid());
        map.put("nickname",info.getNickname());
        map.put("sex",info.getSex());
        map.put("language",info.getLanguage());
        map.put("city",info.getCity());
        map.put("province",info.getProvince());
        map.put("country",info.getCountry());
        map.put("headimgurl",info.getHeadimgurl());
        map.put("privilege","[]");
        map.put("unionid",info.getUnionid());
        // Posts to the ROOTURL property plus Constant.ROBOTCONFIGURL, the same endpoint
        // getRobotConfig, getTagConfig and getAnswer use, with its own interfaceId.
        requestService.post(IApplication.getPropertiesValue("ROOTURL")+Constant.ROBOTCONFIGURL,map);
    }


    /**
     * 获取机器人和首页配置
     */
    public static void getBanner() {

        // Handles the reply itself and takes no callback. Callers read the result from SpFile
        // under "robot_id" and "main".
        requestService=new RequestService(new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String s) {
                Log.e("获取全域机器人和首页配置----" + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // org.json's getString also returns "true" for a JSON boolean, so a boolean or
                    // a string flag both pass this check.
                    if (jsonObject.getString("success").equals("true")) {
                        JSONObject json = jsonObject.getJSONObject("data");
                        // robot_id comes from the top-level appid, while main stores the nested
                        // data object as text.
                        SpFile.putString("robot_id", jsonObject.getString("appid"));
                        SpFile.putString("main",json.toString());
                    } else {
                        // On a failure flag, main is set to the empty string, so readers see an
                        // empty value instead of the previous config.
                        SpFile.putString("main","");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network errors are only logged; robot_id and main keep their previous values.
                Log.e("获取全域机器人和首页配置---" + e.toString());
            }

            @Override
            public void finish() {

            }
        });


        // A bare map, like loginWithWechat's, posted to the ROOTURL property plus
        // Constant.BANNERURL.
        map = new HashMap<>();
        map.put("interfaceId", "119");
        map.put("AppId", IApplication.getPropertiesValue("ROOT_APP_ID"));
        map.put("AppKey", IApplication.getPropertiesValue("ROOT_APP_KEY"));
        map.put("id", IApplication.getPropertiesValue("ROOT_SHOP_ID"));
        map.put("apply", "app");
        map.put("TimeStamp", System.currentTimeMillis() + "");

        requestService.post(IApplication.getPropertiesValue("ROOTURL")+Constant.BANNERURL,map);

    }



    /**
     * 获取机器人配置
     */
    public static void getRobotConfig(Activity activity, RequestService.HttpResponseListener httpResponseListener) {

        // Unlike getTagConfig and getAnswer, this call starts from contentService(), so lang,
        // siteCode and type=1 go to the robot service with its own keys.
        contentService(httpResponseListener);

        map.put("AppId", IApplication.getPropertiesValue("ROOT_APP_ID"));
        map.put("AppKey", IApplication.getPropertiesValue("ROOT_APP_KEY"));
        map.put("TimeStamp", System.currentTimeMillis() + "");
        map.put("interfaceId", "129");
        map.put("Method", "robotConfig");
        // appid is the robot_id that getBanner stored, so this request carries that value only
        // after getBanner has succeeded.
        map.put("appid",SpFile.getString("robot_id"));
        Log.e(map.toString());
        requestService.post(IApplication.getPropertiesValue("ROOTURL")+Constant.ROBOTCONFIGURL,map);
    }



    /**
     * 获取机器人标签
     */
    public static void getTagConfig(Activity activity, RequestService.HttpResponseListener httpResponseListener) {
        // Builds a bare map without the defaults. It uses the same robot_id from SpFile as
        // getRobotConfig, with its own interfaceId and Method.
        requestService=new RequestService(httpResponseListener);

        map = new HashMap<>();

        map.put("AppId", IApplication.getPropertiesValue("ROOT_APP_ID"));
        map.put("AppKey", IApplication.getPropertiesValue("ROOT_APP_KEY"));
        map.put("TimeStamp", System.currentTimeMillis() + "");
        map.put("interfaceId", "130");
        map.put("Method", "TagConfig");
        map.put("appid", SpFile.getString("robot_id"));

        Log.e(map.toString());

        requestService.post(IApplication.getPropertiesValue("ROOTURL")+Constant.ROBOTCONFIGURL, map);
    }

    /**
     * 获取AI回答语音
     */
    public static void getAnswer(String question,RequestService.HttpResponseListener httpResponseListener){

        // Same layout as getTagConfig. The question is sent under QueryKey, and the reply goes to
        // the caller's listener.
        requestService=new RequestService(httpResponseListener);

        map = new HashMap<>();
        map.put("AppId", IApplication.getPropertiesValue("ROOT_APP_ID"));
        map.put("AppKey", IApplication.getPropertiesValue("ROOT_APP_KEY"));
        map.put("TimeStamp", System.currentTimeMillis() + "");
        map.put("interfaceId", "132");
        map.put("Method", "AudioQuery");
        map.put("QueryKey", question);
        map.put("appid", SpFile.getString("robot_id"));
        requestService.post(IApplication.getPropertiesValue("ROOTURL")+Constant.ROBOTCONFIGURL,map);
    }



    public static void uploadFile(String imgPath,StringCallback callback){

        // The file is not checked here. Failures reach the caller only through the StringCallback.
        File file = new File(imgPath);
        // Multipart POST to Constant.UPLOAD_URL without the base URL or defaults. The file goes in
        // field Filedata under the fixed name "common.jpg", whatever its real name, with path set
        // to "android_common".
        OkHttpUtils.post()
                .addFile("Filedata", "common.jpg", file)
                .url(Constant.UPLOAD_URL)
                .addParams("path", "android_common")
                .build()
                .execute(callback);

    }

}
