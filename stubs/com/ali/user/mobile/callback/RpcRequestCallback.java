// Stand-in for the sign-in SDK's request callback, which Maven Central doesn't serve.
package com.ali.user.mobile.callback;

import com.ali.user.mobile.rpc.RpcResponse;

public interface RpcRequestCallback {
    void onSuccess(RpcResponse response);

    void onSystemError(String msg, RpcResponse response);

    void onError(String msg, RpcResponse response);
}
