// Stand-in for the sign-in SDK's click actions, which Maven Central doesn't serve.
package com.ali.user.mobile.login.ui;

public class LoginClickAction {
    public static final int ACTION_LOGIN = 1;
    public static final int ACTION_ALIPAY = 2;
}
