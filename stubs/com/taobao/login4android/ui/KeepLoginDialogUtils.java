// Stand-in for the sign-in SDK's "keep signing in" dialog, which Maven Central doesn't serve: never
// shown.
package com.taobao.login4android.ui;

import android.app.Activity;

public class KeepLoginDialogUtils {
    public static void showKeepLoginDialog(Activity activity, String pageName) {
    }
}
