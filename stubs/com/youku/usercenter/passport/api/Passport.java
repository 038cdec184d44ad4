// Stands in for the Youku passport (sign-in) SDK, not served: no Youku account is signed in here, so there is no token or cookie and the sign-in screen does not open.
package com.youku.usercenter.passport.api;

import android.content.Context;

public class Passport {
    public static boolean isLogin() {
        return false;
    }

    public static void startLoginActivity(Context context, String spm) {
    }

    public static String getYktk() {
        return null;
    }

    public static String getSToken() {
        return null;
    }

    public static String getCookie() {
        return null;
    }

    public static String getEncryptedYtId() {
        return null;
    }

    public static void logout() {
    }
}
