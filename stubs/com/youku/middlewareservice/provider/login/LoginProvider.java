// Stands in for LoginProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface LoginProvider {
    LoginProvider init(Application application, LoginConfig config);

    void release();

    void goLogin(Context context, String from);

    void goLoginForResult(Activity activity, int requestCode);

    void goLoginForResult(Activity activity, int requestCode, String from);

    void goLogin(Context context, int requestCode);

    void goUserProfilePage(Activity activity, String url);

    boolean isLogin();

    boolean isVip();

    String getNick();

    String getUserId();

    String getSid();

    String getEcode();

    String getAvatarUrl();

    String getYoukuUid();

    String getEncryptedYtId();

    String getYid();

    void clearSession();

    void logout();
}
