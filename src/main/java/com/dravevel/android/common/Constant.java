/*
 * Holds app-wide values in public static fields: sort keys, parameter codes, product type numbers,
 * a phone-number pattern, SMS purpose suffixes, key names for WeChat login and sharing data,
 * resource-type codes, server API paths and H5 page paths. No field is final, so any code can
 * reassign one at runtime and every later reader sees the new value. The API paths begin with
 * /api/ and carry no host, so they must be joined to a base address before use. The H5 entries end
 * in a query parameter name and '=', so the id or region is appended directly.
 */
package com.dravevel.android.common;

public class Constant {

    public static String FILE_NAME = "common";
    //角标
    public static int ID = 15123;
    /**
     * 根据时间排序
     */
    public static String UPDATE_TIME = "UPDATE_TIME";
    /**
     * PUBLISH_TIME holds its own name as its value, as UPDATE_TIME does.
     */
    public static String PUBLISH_TIME = "PUBLISH_TIME";
    /**
     * 升序排序
     */
    public static String ASC = "ASC";
    /**
     * 降序排序
     */
    public static String DESC = "DESC";
    /**
     * 按照点击量排序
     */
    public static String VIEWCOUNTDEST = "viewCountDesc";
    /**
     * Unlike the time keys, the view-count values carry their direction in the text itself, Desc
     * or Asc, so they stand alone without ASC or DESC.
     */
    public static String VIEWCOUNTASC = "viewCountAsc";
    /**
     * 项目当中传参数的
     */
    public static String TTXW = "ttxw";
    /**
     * Each of these values is the lowercase form of its own field name.
     */
    public static String HDZT = "hdzt";
    public static String RMHD = "rmhd";
    public static String LYZX = "lyzx";
    public static String RMZT = "rmzt";

    /**
     * 产品，景区
     */
    public static int SCENIC = 1;
    /**
     * Type numbers run from 1 for SCENIC to 8 for NEWS with no gaps or repeats, so each int
     * identifies exactly one kind.
     */
    public static int HOTEL = 2;
    public static int LINE = 3;
    public static int FOOD = 4;
    public static int STRATEGY = 5;
    public static int SHOPPING = 6;
    public static int RECREATION = 7;
    public static int NEWS = 8;
    //手机号匹配的正则
    public static String PHONE_MATCHER = "(1[0-9][0-9]|15[012356789]|18[0-9]|14[57])[0-9]{8}";
    /**
     * Each suffix starts with an underscore and repeats the last segment of a member API path
     * below: register, findPassword and bindingAccount.
     */
    public static String REGISTER_TYPE = "_register";
    public static String FIND_PASSWORD_TYPE = "_findPassword";
    public static String BIND_ACCOUNT_TYPE = "_bindingAccount";

    //微信申请
    public static String WECHAT_OPENID = "wechat_openid";
    /**
     * These are key names; WECHAT_UNIONID alone lacks the wechat_ prefix that the other four
     * carry.
     */
    public static String WECHAT_ACCESS_TOKEN = "wechat_access_token";
    public static String WECHAT_USERINFO = "wechat_userinfo";
    public static String WECHAT_HEADIMGURL = "wechat_headimgurl";
    public static String WECHAT_USERNICKNAME = "wechat_usernickname";
    public static String WECHAT_UNIONID = "unionid";
    /**
     * Unlike the relative API paths further down, the two WeChat endpoints are complete HTTPS
     * addresses and need no base address.
     */
    public static String WECHAT_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";
    public static String WECHAT_CODE_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    //上传文件
    public static String UPLOAD_URL = "http://files.example/upload";

    //客服ID
    public static String ROBOT_ID = "";

    //分享
    public static String SHARE_TITLE = "share_title";
    public static String SHARE_CONTENT = "share_content";
    public static String SHARE_IMG = "share_img";
    public static String SHARE_URL = "share_url";

    /**
     * The trailing 1 keeps these lowercase names apart from the int fields HOTEL and SHOPPING
     * above, which share the rest of the name.
     */
    public static String SCENERY1 = "scenery";
    public static String VIDEO1 = "video";
    public static String HOTEL1 = "hotel";
    public static String DINING1 = "dining";
    public static String SHOPPING1 = "shopping";
    //资源类型
    public static String SCENERY_SOURCE_TYPE = "sourceType_1";//景区
    public static String HOTEL_SOURCE_TYPE = "sourceType_2";   //酒店
    public static String TRAVEL_SOURCE_TYPE = "sourceType_3";     //旅行社
    public static String SHOPPING_SOURCE_TYPE = "sourceType_4";    //购物点
    public static String RECREATION_SOURCE_TYPE = "sourceType_5";    //娱乐项目
    public static String CATER_SOURCE_TYPE = "sourceType_6";   //订餐
    public static String COUNTRY_SOURCE_TYPE = "sourceType_7";   //乡村游
    /**
     * Holds the same value as CATER_SOURCE_TYPE, so a sourceType_6 value equals both and cannot
     * tell them apart.
     */
    public static String FOOD_SOURCE_TYPE = "sourceType_6";    //美食
    /**
     * These last three break the sourceType_N pattern and use a plain word instead.
     */
    public static String LINE_SOURCE_TYPE = "line";                       //线路
    public static String ACTIVITY_SOURCE_TYPE = "activity";   //攻略
    public static String NEWS_SOURCE_TYPE = "news";   //新闻
    public static String IMAGEMSGURL = "";
    /**
     * 接口
     */
    //获取辖区
    public static String SITE_REGIONS = "/api/common/siteRegions";
    //景区分类
    public static String SCENERY_TYPE = "/api/common/getSceneryType";
    //首页banner的接口
    public static String INDEX_BANNER = "/api/homepage/getHomePageBanner";
    //消息的提示
    public static String COUNT_MESSAGE = "/api/userInfo/countMessage";
    //景区
    public static String SCENERY_LIST = "/api/scenery/list";
    //酒店
    public static String HOTEL_LIST = "/api/hotel/list";
    //获取推荐景区的接口
    public static String RECOMMOND_SCENERY = "/api/common/recommondScenerys";
    //线路
    public static String LINE_LIST = "/api/line/applist";
    public static String LINE_TYPE = "/api/line/getLineTypes";
    //新闻
    public static String NEWS_LIST = "/api/news/list";
    //获取附近的
    public static String NEAR_LIST = "/api/scenery/around";
    //获取美食
    public static String FOOD_LIST = "/api/food/list";
    //攻略列表和攻略类型列表
    public static String STRATEGY_LIST = "/api/activity/list";
    public static String STRATERY_TYPE_LIST = "/api/activity/type/list";
    //目的地
    public static String DESTINATION_BASE_INFO = "/api/destination/baseInfoByRegion";
    public static String DESTINATION_PRODUCT = "/api/destination/relatedProduct";
    public static String DESTINATION_SCENERY = "/api/destination/scenerys";
    public static String DESTINATION_HOTEL = "/api/destination/hotels";
    public static String DESTINATION_FOOD = "/api/destination/foods";
    //获取字典
    public static String DICT_INFO = "/api/hotel/getDictInfo";
    //验证码、注册、登录等会员接口
    public static String SEND_MSG = "/api/member/sendMsg";
    public static String CHECK_MSG = "/api/member/checkMsg";
    public static String REGISTER = "/api/member/register";
    public static String LOGIN = "/api/member/login";
    public static String FIND_PWD = "/api/member/findPassword";
    public static String ACCOUNT_EXIST = "/api/member/accountExist";
    public static String BIND_ACCOUNT = "/api/member/bindingAccount";
    //点赞评论等的数量接口
    public static String INTERACTION_NUMS = "/api/enshrine/getInteractionNums";
    //订单数量的接口
    public static String ORDER_COUNT = "/api/userInfo/memberOrderCount";
    //保存分享
    public static String SAVE_SHARE = "/api/share/saveShare";
    public static String SHARE_LIST = "/api/share/getShareByAccountBe";
    //收藏列表和删除收藏
    public static String ENSHRINE_LIST = "/api/enshrine/getEnshrineByAccount";
    public static String ENSHRINE_TYPE = "/api/enshrine/getEnshrineType";
    public static String DELETE_ENSHRINE = "/api/enshrine/deleteEnshrineId";
    //点赞列表和删除点赞
    public static String Thumb_LIST = "/api/thumb/getThumbByAccount";
    public static String DELETE_THUMB = "/api/thumb/deleteThumbById";
    //点评列表
    public static String RECOMMEND_LIST = "/api/comment/getCommentByAccount";
    //订单列表的接口
    public static String ORDER_LIST = "/api/userInfo/queryOrder";
    public static String CANCEL_ORDER = "/api/userInfo/cancelOrder";
    //位置信息
    public static String LOCATION = "http://data.example/uedByName";
    public static String USER_INFO = "/api/userInfo/getUserInfo";
    public static String ADVERTISING = "/api/siteAd/list";
    public static String SAVE_THUMB = "/api/thumb/saveThumb";
    public static String UPDATE_USER_INFO = "/api/userInfo/updateUserInfo";
    public static String UPDATE_PWD = "/api/member/updatePassword";
    public static String CONTACT_LIST = "/api/userInfo/getMemberContacts";
    public static String SAVE_CONTACT = "/api/userInfo/saveContacts";
    /**
     * h5 页面
     */
    public static String BANNERURL = "gethome.do";
    /**
     * These two end in .do and .csw rather than .html and take no query parameter.
     */
    public static String ROBOTCONFIGURL = "service.csw";
    /**
     * Each detail page ends with a parameter name and '=', so the id is appended as is; the line
     * page names its parameter productId rather than id.
     */
    public static String LINE_HTML = "travelLine-desc.html?productId=";
    public static String SCENIC_HTML = "scenic-details.html?id=";
    public static String HOTEL_HTML = "hotel-details.html?id=";
    public static String FOOD_HTML = "food-details.html?id=";
    public static String STRATEGY_HTML = "travel-notes-desc.html?id=";
    public static String NEWS_HTML = "allNews-desc.html?id=";
    /**
     * These two take a region value in place of an id.
     */
    public static String INDEX_HTML = "tourism-index.html?region=";
    public static String INTRO_HTML = "destination-intro.html?region=";

}
