// Stand-in for the sign-in SDK's controller, which Maven Central doesn't serve: the SDK is never
// set up here.
package com.taobao.login4android.login;

public class LoginController {
    private static final LoginController INSTANCE = new LoginController();

    public static LoginController getInstance() {
        return INSTANCE;
    }

    public boolean isLoginSDKInited() {
        return false;
    }
}
