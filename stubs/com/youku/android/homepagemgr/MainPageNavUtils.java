// Stands in for the Youku home-page navigation, not served: the Youku home page isn't here, so the app's own launch screen opens with the given extras.
package com.youku.android.homepagemgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MainPageNavUtils {
    public static boolean isMainPage(Activity activity) {
        return false;
    }

    public static boolean isMainPage(String uri) {
        return false;
    }

    public static void navToMainPage(Context context, int state, Intent params) {
        navToMainPage(context, state, params == null ? null : params.getExtras(), null, false);
    }

    public static void navToMainPage(Context context, int state, Bundle params, String shareKey, boolean needReplaceAll) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        if (params != null) {
            intent.putExtras(params);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
