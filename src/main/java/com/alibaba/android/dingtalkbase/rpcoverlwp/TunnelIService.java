/*
 * Declares an RPC service tagged with app name "DD" whose mtop call, marked @NoAuth, sends a JSON
 * string and reports a string result to a callback.
 */
package com.alibaba.android.dingtalkbase.rpcoverlwp;

import com.selrovel.idl.AppName;
import com.selrovel.idl.NoAuth;

import unnamed.RpcCallback;
import unnamed.RpcService;

@AppName("DD")
public interface TunnelIService extends RpcService {

    @NoAuth
    void mtop(String json, RpcCallback<String> callback);
}
