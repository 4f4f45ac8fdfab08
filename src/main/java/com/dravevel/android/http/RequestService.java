/*
 * Sends form-encoded POST or query-string GET requests through OkHttpUtils and hands the outcomes
 * to one HttpResponseListener supplied at construction. Each response body is parsed as JSON and
 * its integer "code" is checked, and code 2 opens the re-login dialog. After that dialog POST
 * still passes the body to onResult, while GET passes it on only for codes other than 2. A body
 * that is not JSON, or that lacks an integer "code", is only printed as a stack trace and never
 * reaches onResult.
 */
package com.dravevel.android.http;

import com.dravevel.android.common.ShowExitDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttpUtils请求数据
 */
public class RequestService {

    /**
     * Public and nullable, and every callback checks it first. With a null listener the request is
     * still sent but its outcome is dropped.
     */
    public HttpResponseListener httpResponseListener = null;

    public RequestService(HttpResponseListener httpResponseListener) {
        this.httpResponseListener = httpResponseListener;
    }

    /**
     * post 获取数据
     *
     * @param url       请求地址
     * @param hashMap   请求参数
     */
    public void post(String url, HashMap<String, String> hashMap) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // Every map entry becomes a form field. An empty map posts no fields, and a null map
        // throws here before any request is built.
        Iterator iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            postFormBuilder.addParams(key, hashMap.get(key));
        }
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (httpResponseListener != null) {
                            httpResponseListener.onError(call, e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (httpResponseListener != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                // After the dialog the response still goes to onResult, so callers
                                // of post also receive code-2 bodies.
                                if (code == 2) {
                                    // 收到这个赶紧提示重新登陆
                                    ShowExitDialog.ExitDialog();
                                }

                                httpResponseListener.onResult(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs the base callback's finish handling before notifying the listener,
                        // so callers can end their loading state here.
                        super.onFinish();
                        if (httpResponseListener != null) {
                            httpResponseListener.finish();
                        }
                    }
                });
    }

    /**
     * get 获取数据
     *
     * @param url       请求地址
     * @param hashMap   请求参数
     */
    public void get(String url, HashMap<String, String> hashMap) {
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        // Entries become query parameters under the same rules as post: an empty map adds none,
        // and a null map throws here.
        Iterator iterator = hashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            getBuilder.addParams(key, hashMap.get(key));
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (httpResponseListener != null) {
                            httpResponseListener.onError(call, e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (httpResponseListener != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                // Unlike post, a code-2 body is not passed on, so onResult never
                                // receives one from get.
                                if (code == 2) {
                                    // 收到这个赶紧提示重新登陆
                                    ShowExitDialog.ExitDialog();
                                } else {
                                    httpResponseListener.onResult(response);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (httpResponseListener != null) {
                            httpResponseListener.finish();
                        }
                    }
                });
    }

    /**
     * Receives the outcome of one request: onError for a failed call, onResult with the raw body
     * string, and finish at the end.
     */
    public interface HttpResponseListener {
        void onError(Call call, Exception e);

        void onResult(String s);

        void finish();
    }
}
