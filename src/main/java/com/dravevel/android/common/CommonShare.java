/*
 * Shares a link with a title, summary and image to QQ or WeChat through the Tencent SDKs.
 * setShareWindow shows a bottom popup with four targets, records the share details in public
 * static fields, and calls ShareQQ or shareWechat with scene 0 or 1. ShareQQ hands the image
 * address straight to the QQ SDK; when the share completes, qqShareListener reports it through
 * RequestData.saveShare using those static fields. shareWechat stores the message and scene in
 * static fields and starts a thread that downloads and shrinks the thumbnail. That thread posts
 * the bytes to handler, which attaches them and sends the request.
 */
package com.dravevel.android.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravevel.android.base.IApplication;
import com.dravevel.android.http.RequestData;
import com.dravevel.common.qdl.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CommonShare {

    /**
     * Written by setShareWindow and read by qqShareListener.onComplete when it reports a finished
     * QQ share. ShareQQ does not update them, so a direct call reports the values from the last
     * popup.
     */
    public static String shareTitle = "";
    public static String shareContnet = "";
    public static String shareImg = "";
    public static String shareType = "";
    public static String shareId = "";


    /**
     * Builds the WeChat message here but does not send it. The thumbnail is downloaded on a
     * background thread, and the handler sends the request once the bytes arrive. If the address
     * is malformed, the download throws an IOException or the content is no image, no message is
     * posted and nothing is sent.
     */
    public static void shareWechat(String title, final String content, final String img, String url, int scene) {

        // type, iwxapi and msg are static, so the handler sends whatever the most recent call
        // stored, even if an earlier download finishes later.
        type = scene;
        iwxapi = WXAPIFactory.createWXAPI(IApplication.mActivity, IApplication.getPropertiesValue("WECHAT_APPID"), true);
        iwxapi.registerApp(IApplication.getPropertiesValue("WECHAT_APPID"));
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        new Thread(new Runnable() {
            @Override
            public void run() {
                getBitmap(img);

            }
        }).start();
    }

    /**
     * Scene chosen by the last shareWechat call: handler maps 0 to the chat scene and 1 to the
     * timeline scene, and leaves req.scene unassigned for any other value.
     */
    private static int type = 0;
    private static IWXAPI iwxapi;
    private static WXMediaMessage msg;
    private static Bitmap bitmap = null;

    /**
     * Handler() binds to the Looper of the thread that creates it, here the thread that
     * initializes this class, so sendReq runs there and not on the download thread.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The parameter msg hides the static field, so the class name is needed to reach
                // the pending WXMediaMessage.
                CommonShare.msg.thumbData = (byte[]) msg.obj;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = CommonShare.msg;
                if (type == 0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if(type == 1){
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }

                iwxapi.sendReq(req);
            }
        }
    };

    private static void getBitmap(String url) {

        Log.e(url);
        URL fileUrl = null;
        // Cleared first so a bitmap from an earlier download is not reused. A malformed URL
        // returns before any message is posted.
        bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            if (null == bitmap) { // 不是图片，和下载失败一样不发送
                is.close();
                return;
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            // With a first pass of 50000 bytes, the loop recompresses at 100, 90 and lower
            // qualities until a pass gives 32768 bytes or less. If quality 0 is still larger, the
            // loop ends once options reaches -10, and that larger array is sent.
            int options = 100;
            // Recompresses until the JPEG is at most 32768 bytes. Each pass uses the current
            // options value and then lowers it by 10: 100, 90, 80 and so on, down to 0 at most.
            while ( output.toByteArray().length > 32768 && options >= 0) {
                //循环判断如果压缩后图片是否大于32kb,大于继续压缩


                Log.e(output.toByteArray().length + "----" + options);

                output.reset();//重置output即清空output

                bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中

                options -= 10;//每次都减少10
            }

            // The pixels are not needed once the JPEG bytes exist, but the static bitmap field
            // still refers to the recycled object.
            bitmap.recycle();
            byte[] result = output.toByteArray();
            Log.e("" + output.toByteArray().length);
            output.close();

            // A fresh local Message carries the byte array to handler with what = 1, the only code
            // handler acts on.
            Message msg = new Message();
            msg.what = 1;
            msg.obj =  result;
            handler.sendMessage(msg);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private static String  buildTransaction(final String type) {
        // Returns the type followed by the current millisecond count. A null type gives only the
        // digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public static void setShareWindow(View anchor, final String title, final String content, final String img, final String url ,String sourceType ,String reId) {

        shareTitle = title;
        shareContnet = content;
        shareImg = img;
        shareType = sourceType;
        shareId = reId;

        // The popup fills the width, is focusable and sits at the bottom centre of anchor's
        // window. As an ARGB int, 0x000000 has alpha zero, so the background is transparent.
        View view = LayoutInflater.from(IApplication.mActivity).inflate(R.layout.include_share, null, false);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x000000));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAtLocation(anchor , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        TextView shareQQ = (TextView) view.findViewById(R.id.share_qq);
        TextView shareQQZone = (TextView) view.findViewById(R.id.share_qq_zone);
        TextView shareWechat = (TextView) view.findViewById(R.id.share_wechat);
        TextView shareWechatZone = (TextView) view.findViewById(R.id.share_wechat_zone);

        // The four buttons pass the same title, content, image and url and differ only in target
        // and scene: 0 for QQ or chat, 1 for QQ zone or timeline. Each dismisses the popup after
        // the call starts.
        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareQQ(title, content, img, url, 0);
                window.dismiss();
            }
        });

        shareQQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareQQ(title, content, img, url, 1);
                window.dismiss();
            }
        });

        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWechat(title, content, img, url, 0);
                window.dismiss();
            }
        });

        shareWechatZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWechat(title, content, img, url, 1);
                window.dismiss();
            }
        });


    }



    public static void ShareQQ(String title, String content, String img, String url, int type) {

        Tencent mTencent = Tencent.createInstance(IApplication.getPropertiesValue("QQ_APPID"), IApplication.mActivity);
        Bundle params = new Bundle();
        // Only type 1, which the QQ-zone button uses, adds cflag. Any other type sends the bundle
        // without it.
        if (type == 1) {
            params.putInt("cflag", 1);
        }
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("imageUrl", img);
        params.putString("targetUrl", url);
        mTencent.shareToQQ(IApplication.mActivity, params, qqShareListener);

    }

    /**
     * Every ShareQQ call uses this one listener. Cancel and error are only logged. Completion
     * records the share with the static fields and with the account and token read from SpFile.
     */
    public static IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.e( "用户取消QQ分享");
        }

        @Override
        public void onComplete(Object response) {
            Log.e("QQ分享回调---" + response );
            RequestData.saveShare(shareContnet , shareTitle , shareType , shareId , SpFile.getString("account") , SpFile.getString("token"));
        }

        @Override
        public void onError(UiError e) {
            Log.e( "QQ分享失败----" + e.toString());

        }
    };
}
