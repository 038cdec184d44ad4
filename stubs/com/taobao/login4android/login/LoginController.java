// Stand-in for the sign-in SDK's controller, which Maven Central doesn't serve: it is set up by
// Login.init.
package com.taobao.login4android.login;

public class LoginController {
    private static final LoginController INSTANCE = new LoginController();

    private volatile boolean inited;

    public static LoginController getInstance() {
        return INSTANCE;
    }

    public boolean isLoginSDKInited() {
        return inited;
    }

    public void setLoginSDKInited(boolean inited) {
        this.inited = inited;
    }
}
