// Stand-in for the sign-in SDK's sign-in response, which Maven Central doesn't serve.
package com.ali.user.mobile.rpc.login.model;

import com.ali.user.mobile.rpc.RpcResponse;

public class DefaultLoginResponseData extends RpcResponse<LoginReturnData> {
}
