// Stand-in for the member SDK's set-up callback, which Maven Central doesn't serve.
package com.ali.user.open.core.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
