/*
 * Stand-in for StringCallback of the okhttputils library (com.zhy.http.okhttp), which no registry
 * serves, in the form the app overrides: onError(Call, Exception), onResponse(String) and
 * onFinish(). All three are called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** The request failed: no connection, a non-2xx reply or a bad URL (call is null then). */
    public abstract void onError(Call call, Exception e);

    /** The body of a 2xx reply. */
    public abstract void onResponse(String response);

    /** Called after onError or onResponse. */
    public void onFinish() {
    }
}
