/*
 * Stand-in for the GET builder of the okhttputils library (com.zhy.http.okhttp), which no
 * registry serves. The params go into the query string of the URL.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestCall build() {
        final String url = this.url;
        final Map<String, String> params = new LinkedHashMap<>(this.params);
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                // A null or unparsable URL fails here, at execute time, through onError; the
                // library's builder throws on a null url already in build().
                HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());
                if (httpUrl == null) {
                    throw new IllegalArgumentException("invalid url: " + url);
                }
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
                return new Request.Builder().url(urlBuilder.build()).get().build();
            }
        });
    }
}
