/*
 * Shows a ProgressWebView that loads the URL passed in the intent, with a title bar, back and
 * scroll-to-top buttons, a share panel and image picking for file inputs on the page. onCreate
 * sets the layout, prepareData copies the intent extras into fields, and doInit binds the views
 * and picks one of three WebView setups from substrings of the URL. Each setup shows page titles,
 * replacing error titles with the app name. The file-chooser callbacks keep the page's
 * ValueCallback and start the image picker with request code 100. onActivityResult then returns
 * the chosen Uri, or null on cancel, to whichever callback is active.
 */
package com.dravevel.android.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.android.common.CommonShare;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.NetBroad;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.web.MWebChromeClient;
import com.dravevel.android.web.MyWebViewClient;
import com.dravevel.android.web.ProgressWebView;
import com.dravevel.common.qdl.R;
import com.tencent.tauth.Tencent;

/**
 * 编辑式网页模板
 */
public class WebActivity extends BaseActivity implements View.OnClickListener, MWebChromeClient.OpenFileChooserCallBack {
    /**
     * WebView可选参数：网页标题
     */
    public static final String PARAMS_TITLE = "title";
    /**
     * WebView必选参数：网页地址
     */
    public static final String PARAMS_HTMLURL = "htmlUrl";

    /**
     * Also published through RequestHtmlData.currentWebView in doInit.
     */
    protected ProgressWebView mWebView;
    private LinearLayout mllError;// 异常要显示的父类
    private Button btnBack, //返回按钮
            btnNetworkState;//是否有网络
    private FrameLayout rl;

    /**
     * Hides the inherited tvTitle, so code in this class writes to this field, bound by
     * findViewById, and not to the injected one.
     */
    private AlwaysMarqueeTextView tvTitle;

    /**
     * 是否要检查网络状态
     */
    private boolean isCheckNetState = false;
    /**
     * 是否显示返回键
     */
    private boolean isShowBack = true;

    private ImageButton mToTop;//回到顶部
    private boolean isShowToTop = false;
    /**
     * Overwritten in prepareData by getStringExtra, which yields null for a missing extra.
     */
    private String strTitle = "", strUrl = "";
    /**
     * Created on the thread that constructs the activity, so posted Runnables run on the main
     * thread.
     */
    private Handler handler = new Handler();

    private Button btnShare;
    private LinearLayout llShare;
    private TextView shareQQ;
    private TextView shareQQZone;
    private TextView shareWechat;
    private TextView shareWechatZone;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImg = "";
    private String shareUrl = "";
    /**
     * Passed unchanged to CommonShare.setShareWindow together with reId.
     */
    private String sourceType = "";
    private String reId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Extras must be read before doInit, because doInit uses strTitle and strUrl.
        prepareData();
        doInit();
    }

    /**
     * 获取页面 传递过来的参数
     */
    private void prepareData() {
        Intent it = getIntent();
        strTitle = it.getStringExtra(PARAMS_TITLE);
        strUrl = it.getStringExtra(PARAMS_HTMLURL);
        shareTitle = it.getStringExtra(Constant.SHARE_TITLE);
        shareContent = it.getStringExtra(Constant.SHARE_CONTENT);
        shareImg = it.getStringExtra(Constant.SHARE_IMG);
        shareUrl = it.getStringExtra(Constant.SHARE_URL);
        sourceType = it.getStringExtra("sourceType");
        reId = it.getStringExtra("reId");
    }

    private void doInit() {
        rl = (FrameLayout) findViewById(R.id.fl_web_activity);
        btnNetworkState = (Button) findViewById(R.id.web_btn_ui_network_state);
        btnBack = (Button) findViewById(R.id.web_btn_ui_title_back);
        tvTitle = (AlwaysMarqueeTextView) findViewById(R.id.web_tv_ui_title_text);
        btnShare = (Button) findViewById(R.id.web_btn_ui_share);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        shareQQ = (TextView) findViewById(R.id.share_qq);
        shareQQZone = (TextView) findViewById(R.id.share_qq_zone);
        shareWechat = (TextView) findViewById(R.id.share_wechat);
        shareWechatZone = (TextView) findViewById(R.id.share_wechat_zone);
        shareWechat.setOnClickListener(this);

        shareWechatZone.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        if (isCheckNetState && btnNetworkState != null) {
            // Registers the network receiver on the state button only when checking is enabled.
            NetBroad.registerNetReceiver(btnNetworkState);
        }
        btnBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        btnBack.setOnClickListener(this);
        tvTitle.setText(Utils.isnotNull(strTitle) ? strTitle : "");
        mllError = (LinearLayout) findViewById(R.id.ll_web_activity_anim);
        mllError.setOnClickListener(this);
        mToTop = (ImageButton) findViewById(R.id.ib_web_activity_totop);
        mToTop.setOnClickListener(this);
        mWebView = (ProgressWebView) findViewById(R.id.wv_web_activity);

        // Static reference that RequestHtmlData code can use to reach the WebView currently shown.
        RequestHtmlData.currentWebView = mWebView;

        mToTop.setVisibility(View.GONE);
        // A URL containing the first host substring gets setwebinfo2, one containing the second
        // gets setWebInfo3, and any other URL gets the general setWebInfo.
        if (strUrl.contains("720yun.com"))
            setwebinfo2();
        else if (strUrl.contains("720.geeker.com"))
            setWebInfo3();
        else
            setWebInfo();


    }

    /**
     * WebView获取缓存，避免浪费流量
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // LOAD_DEFAULT uses cached pages when the HTTP cache headers allow it and the network
        // otherwise.
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Caps the application cache at 1024 * 1024 * 8 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
    }


    /**
     * 配置 WebView,加载页面
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void setWebInfo() {
        //调用缓存
        initWebView();
        mWebView.requestFocus();
        // Registers a JavaScript object named "js" that pages can call to report their title.
        mWebView.addJavascriptInterface(new RequestHtmlData().setOnGetWebTitle(
                new RequestHtmlData.OnGetWebTitle() {
                    @Override
                    public void setTitle(final String title) {
                        // JavaScript interface methods are called on a WebView thread, so the
                        // title is posted through handler to reach the view on the main thread,
                        // 100 ms later.
                        handler.postDelayed(new Runnable() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {
                                // A title containing any of the three error fragments is replaced
                                // by the app_name string; for example, a title holding "无法访问"
                                // shows the app name.
                                tvTitle
                                        .setText(title.contains("找不到网页") ||
                                                title.contains("无法访问") ||
                                                title.contains("服务器") ?
                                                getString(basic.amaputil.R.string.app_name) :
                                                title);
                            }
                        }, 100);
                    }
                }), "js");
        mWebView.setWebViewClient(new MyWebViewClient());
        //允许JS处理
        mWebView.getSettings().setJavaScriptEnabled(true);
        //支持插件
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //这个方法获取触摸屏幕的焦点，让WebView能够更好的获取点击的焦点
        mWebView.requestFocusFromTouch();
        // The file-URL access switches exist only from API 16, so they are set only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //添加自定义标识
        String ua = mWebView.getSettings().getUserAgentString();
        // Keeps the default user agent and appends a marker, so pages see both.
        mWebView.getSettings().setUserAgentString(ua + " mobile dravevel.com");

        //设置是否支持cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // 设置支持cookies
        cookieManager.setAcceptCookie(true);
        // 设置WebChromeClient 监听处理Progressbar
        mWebView.setWebChromeClient(new MWebChromeClient(this) {

            // The client is built with this activity, so its file chooser can reach
            // openFileChooserCallBack or openFileChooserCallBack5.
            @Override
            @SuppressLint("NewApi")
            public void onReceivedTitle(WebView view, String title) {
                // Titles containing "undefined" are skipped, leaving the previous title shown.
                if (!title.contains("undefined")) {
                    tvTitle.setText(title.contains("找不到网页") || title.contains("无法访问") ||
                            title.contains("服务器") ?
                            getString(basic.amaputil.R.string.app_name) :
                            title);
                    // Any exception from the parent handler is swallowed, so the title set above
                    // is kept.
                    try {
                        super.onReceivedTitle(view, title);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Passes page progress to ProgressWebView so its bar follows loading.
                mWebView.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        //开启DOM缓存
        mWebView.getSettings().setDomStorageEnabled(true);
        //set the path for caching your app
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        // Puts the application cache under the app's private cache directory.
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        //allow application caching:
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Returning true consumes long presses, so the WebView's default long-press behaviour
        // never starts.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //同步 cookies
        MyWebViewClient.syncCookie(strUrl);
        // 加载网页
        mWebView.loadUrl(strUrl);

    }

    /**
     * Same title handling as setWebInfo, but with no WebViewClient, a chrome client built without
     * this activity, no progress forwarding and a user agent of just "mobile".
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void setWebInfo3() {
        //调用缓存
        initWebView();
        mWebView.requestFocus();
        mWebView.addJavascriptInterface(new RequestHtmlData().setOnGetWebTitle(
                new RequestHtmlData.OnGetWebTitle() {
                    @Override
                    public void setTitle(final String title) {
                        handler.postDelayed(new Runnable() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {
                                tvTitle
                                        .setText(title.contains("找不到网页") ||
                                                title.contains("无法访问") ||
                                                title.contains("服务器") ?
                                                getString(basic.amaputil.R.string.app_name) :
                                                title);
                            }
                        }, 100);
                    }
                }), "js");
        // With no WebViewClient, the WebView's default handling decides where clicked links open.
        mWebView.setWebViewClient(null);
        //允许JS处理
        mWebView.getSettings().setJavaScriptEnabled(true);
        //支持插件
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //这个方法获取触摸屏幕的焦点，让WebView能够更好的获取点击的焦点
        mWebView.requestFocusFromTouch();

        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Replaces the whole user agent instead of appending to it.
        mWebView.getSettings().setUserAgentString("mobile");
        //设置是否支持cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // 设置支持cookies
        cookieManager.setAcceptCookie(true);
        // Built without this activity, unlike the other two setups.
        mWebView.setWebChromeClient(new MWebChromeClient() {

            @Override
            @SuppressLint("NewApi")
            public void onReceivedTitle(WebView view, String title) {
                if (!title.contains("undefined")) {
                    tvTitle.setText(title.contains("找不到网页") || title.contains("无法访问") ||
                            title.contains("服务器") ? getString(basic.amaputil.R.string.app_name) :
                            title);
                    try {
                        super.onReceivedTitle(view, title);
                    } catch (Exception e) {
                    }
                }
            }
        });
        //同步 cookies
        MyWebViewClient.syncCookie(strUrl);
        // 加载网页
        mWebView.loadUrl(strUrl);

    }

    /**
     * Setup with UTF-8 as the default encoding, hardware rendering and a client that keeps every
     * link inside this WebView. It skips initWebView and the JavaScript title interface.
     */
    public void setwebinfo2() {
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL itself and returning true keeps each clicked link in this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Draws the WebView on a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mWebView.setWebChromeClient(new MWebChromeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {

                // Unlike the other setups there is no "undefined" check, so every received title
                // is shown after the error-title substitution.
                tvTitle.setText(title.contains("找不到网页") ||
                        title.contains("无法访问") ||
                        title.contains("服务器") ?
                        getString(basic.amaputil.R.string.app_name) :
                        title);

                try {
                    super.onReceivedTitle(view, title);
                } catch (Exception e) {
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mWebView.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        MyWebViewClient.syncCookie(strUrl);
        mWebView.loadUrl(strUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; with no history left it finishes, and
        // BaseActivity.onKeyDown then also handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_web_activity_totop:
                // Scrolls the page to its top-left corner.
                mWebView.scrollTo(0, 0);
                break;
            case R.id.web_btn_ui_title_back:
                // The title back button mirrors the back key: page history first, then leaving
                // with the right-exit animation.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                    overridePendingTransition(com.dravevel.common.qdl.R.anim.exit_right_in, com.dravevel.common.qdl.R.anim.exit_right_out);
                }
                break;
            case R.id.web_btn_ui_share: //分享
                // Opens the share window inside the root FrameLayout, using the share values read
                // from the intent.
                CommonShare.setShareWindow(rl, shareTitle, shareContent, shareImg, shareUrl, sourceType, reId);
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        // Any teardown exception is printed, so super.onDestroy still runs and removes the
        // activity from IApplication's list.
        try {
            mWebView.destroy();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearMatches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set here, and super.onBackPressed then runs the default back
        // handling.
        finish();
        overridePendingTransition(com.dravevel.common.qdl.R.anim.exit_right_in, com.dravevel.common.qdl.R.anim.exit_right_out);
        super.onBackPressed();

    }

    /**
     * mUploadMsg takes a single Uri and mUploadMsg5 takes a Uri array; state_imageload, 0 or 1,
     * selects which one the result goes to.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5;
    private int state_imageload = 0;

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
        // 作为onActivityResult()中选择回调的标志
        state_imageload = 0;
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public void openFileChooserCallBack5(ValueCallback<Uri[]> uploadMsg,
                                         String acceptType) {
        // 1 marks the array callback, so the result is wrapped in a Uri array.
        state_imageload = 1;
        mUploadMsg5 = uploadMsg;
        showOptions();
    }

    // 弹出图片选择
    public void showOptions() {

        // Picks from the shared external image store; request code 100 is matched in
        // onActivityResult.
        Intent chooseIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(chooseIntent, 100);
    }

    @Override// 图片选择后的回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK delivers an image; request 100 with any other result
        // goes to the cancel branch below.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // With no data returned, neither callback is invoked.
            if (null == data)
                return;
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Queries the DATA column of the chosen content Uri; the callback still receives the
            // content Uri itself.
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // For example, a picker started from openFileChooserCallBack5 sets state 1, so the
            // page receives new Uri[]{selectedImage}.
            if (state_imageload == 0) {
                mUploadMsg.onReceiveValue(selectedImage);
            } else if (state_imageload == 1) {
                mUploadMsg5.onReceiveValue(new Uri[]{selectedImage});
            }
        } else if (requestCode == 100) {
            // 取消选择也要回调空值，网页的文件选择框才能再次使用
            if (state_imageload == 0) {
                mUploadMsg.onReceiveValue(null);
            } else if (state_imageload == 1) {
                mUploadMsg5.onReceiveValue(null);
            }
        }
        // QQ / QQ空间分享的回调
        if (requestCode == 10103 || requestCode == 10104) {
            // Only successful results with these two request codes are passed to
            // Tencent.handleResultData with CommonShare.qqShareListener.
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, CommonShare.qqShareListener);
            }
        }


    }


}
