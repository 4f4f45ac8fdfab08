/*
 * Stand-in for the built call of the okhttputils library (com.zhy.http.okhttp), which no registry
 * serves. execute() sends the request with the real okhttp3 client, off the main thread, and hands
 * the outcome to the callback on the main thread: onResponse(body) for a 2xx reply, otherwise
 * onError; onFinish() follows either way.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {

    /** Builds the okhttp3 request when the call is executed. */
    public interface RequestFactory {
        Request create();
    }

    private final RequestFactory factory;

    public RequestCall(RequestFactory factory) {
        this.factory = factory;
    }

    public void execute(final StringCallback callback) {
        final Request request;
        try {
            request = factory.create();
        } catch (final RuntimeException e) {
            OkHttpUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e);
                    callback.onFinish();
                }
            });
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, HTTP " + response.code()));
                        return;
                    }
                    ResponseBody body = response.body();
                    final String text = body == null ? "" : body.string();
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onResponse(text);
                            } finally {
                                callback.onFinish();
                            }
                        }
                    });
                } catch (IOException e) {
                    deliverError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final StringCallback callback, final Call call, final Exception e) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(call, e);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
