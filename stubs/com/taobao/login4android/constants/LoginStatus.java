// Stand-in for the sign-in SDK's status, which Maven Central doesn't serve: no sign-in runs here.
package com.taobao.login4android.constants;

public class LoginStatus {
    public static boolean isLogining() {
        return false;
    }
}
