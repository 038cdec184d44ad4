// Stand-in for the member SDK's result callback, which Maven Central doesn't serve.
package com.ali.user.open.core.callback;

public interface MemberCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg);
}
