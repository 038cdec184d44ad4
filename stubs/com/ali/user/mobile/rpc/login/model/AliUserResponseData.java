// Stand-in for the sign-in SDK's signed-in user data, which Maven Central doesn't serve.
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

public class AliUserResponseData {
    public String[] cookies;
    public Map<String, Object> extendAttribute;
}
