// Stand-in for the sign-in SDK's sign-in result, which Maven Central doesn't serve.
package com.ali.user.mobile.rpc.login.model;

public class LoginReturnData {
    public String data;
    public String h5Url;
    public String token;
    public String scene;
}
