/*
 * Stand-in for IUiListener of the QQ Connect SDK (com.tencent.tauth), which no registry serves:
 * the listener through which Tencent hands back the answer to a login or share request.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** The user agreed; response is the JSON object the QQ side answered with. */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
