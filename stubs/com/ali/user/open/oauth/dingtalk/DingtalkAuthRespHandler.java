// Stand-in for the sign-in SDK's DingTalk answer handler, which Maven Central doesn't serve:
// with no DingTalk sign-in here, there is no answer to pass on and the screen closes.
package com.ali.user.open.oauth.dingtalk;

import android.app.Activity;

public class DingtalkAuthRespHandler {
    private static final DingtalkAuthRespHandler INSTANCE = new DingtalkAuthRespHandler();

    public static DingtalkAuthRespHandler getInstance() {
        return INSTANCE;
    }

    public void handleDingtalkAuthResp(Activity activity) {
        activity.finish();
    }
}
