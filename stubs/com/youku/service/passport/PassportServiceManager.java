// Stands in for the Youku passport service, not served: there is no Youku sign-in screen here, so none opens and no user is signed in.
package com.youku.service.passport;

import android.app.Activity;
import android.content.Context;

import com.youku.usercenter.passport.remote.UserInfo;

public class PassportServiceManager {
    private static final PassportServiceManager INSTANCE = new PassportServiceManager();

    public static PassportServiceManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return null;
    }

    public void startLoginActivity(Context context, String from) {
    }

    public void startLoginActivityForResult(Activity activity, int requestCode) {
    }

    public void startLoginActivityForResult(Activity activity, int requestCode, String from) {
    }
}
