// Stand-in for the third-party sign-in SDK's trust sign-in callback, which Maven Central doesn't
// serve.
package com.taobao.android.sns4android.model;

public interface GetBindCookieCallback {
    void onSuccess();

    void onFail(int code, String message);

    void onUnbind(String h5Url);

    void onIVCheck(String h5Url, String token, String scene, int code, String message);
}
