// Stand-in for the Doraemon SDK's navigation authenticator, which Maven Central doesn't serve: the
// navigator asks it whether the user is signed in, and has it sign in before a page that needs it.
package com.alibaba.doraemon.navigator;

import android.content.Context;

public interface Authenticator {
    boolean isLogin();

    void login(Context context);
}
