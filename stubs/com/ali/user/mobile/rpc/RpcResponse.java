// Stand-in for the sign-in SDK's server response, which Maven Central doesn't serve.
package com.ali.user.mobile.rpc;

public class RpcResponse<T> {
    public int code;
    public String message;
    public String codeGroup;
    public String actionType;
    public T returnValue;
}
