// Stand-in for the third-party sign-in SDK's signing response, which Maven Central doesn't serve.
package com.taobao.android.sns4android.alipay3;

import com.ali.user.mobile.rpc.RpcResponse;

public class AlipaySignResonseData extends RpcResponse<SignResult> {
}
