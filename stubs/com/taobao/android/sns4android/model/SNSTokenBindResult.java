// Stand-in for the third-party sign-in SDK's token bind response, which Maven Central doesn't
// serve.
package com.taobao.android.sns4android.model;

import com.ali.user.mobile.rpc.RpcResponse;

public class SNSTokenBindResult extends RpcResponse<Object> {
}
