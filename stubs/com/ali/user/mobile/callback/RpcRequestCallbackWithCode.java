// Stand-in for the sign-in SDK's request callback, which Maven Central doesn't serve.
package com.ali.user.mobile.callback;

public interface RpcRequestCallbackWithCode extends RpcRequestCallback {
}
