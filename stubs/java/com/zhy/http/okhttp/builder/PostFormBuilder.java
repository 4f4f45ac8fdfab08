/*
 * Stand-in for the POST form builder of the okhttputils library (com.zhy.http.okhttp), which no
 * registry serves. The params go as a url-encoded form; once a file is added, the body is
 * multipart/form-data holding the params and the files.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        final String url = this.url;
        final Map<String, String> params = new LinkedHashMap<>(this.params);
        final List<FileInput> files = new ArrayList<>(this.files);
        return new RequestCall(new RequestCall.RequestFactory() {
            @Override
            public Request create() {
                // As in the GET stub, a null or bad URL reaches onError only when the call is
                // executed, whereas the library's builder throws on a null url inside build().
                HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());
                if (httpUrl == null) {
                    throw new IllegalArgumentException("invalid url: " + url);
                }
                RequestBody body;
                if (files.isEmpty()) {
                    FormBody.Builder form = new FormBody.Builder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                    body = form.build();
                } else {
                    MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                    for (FileInput input : files) {
                        String type = URLConnection.guessContentTypeFromName(input.filename);
                        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                        multipart.addFormDataPart(input.name, input.filename, RequestBody.create(mediaType, input.file));
                    }
                    body = multipart.build();
                }
                return new Request.Builder().url(httpUrl).post(body).build();
            }
        });
    }

    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
