// Stand-in for the sign-in SDK's server client, which Maven Central doesn't serve: there is no
// server, so a request gets no response and a callback hears a system error.
package com.ali.user.mobile.service;

import com.ali.user.mobile.callback.RpcRequestCallback;
import com.ali.user.mobile.rpc.RpcRequest;
import com.ali.user.mobile.rpc.RpcResponse;

public class RpcService {
    public <T extends RpcResponse> T post(RpcRequest request, Class<T> type) {
        return null;
    }

    public void remoteBusiness(RpcRequest request, Class<?> type, RpcRequestCallback callback) {
        if (callback != null) {
            callback.onSystemError("no server", null);
        }
    }
}
