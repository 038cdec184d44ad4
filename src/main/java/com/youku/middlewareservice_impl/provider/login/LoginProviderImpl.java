/*
 * Answers login and account questions for the app by drawing on several passport sources. The
 * static Passport class gives login state, the encrypted id and logout. PassportManager's user
 * info gives the nickname, avatar, Youku uid and yid. A stored preference gives the user id.
 * Methods that open the login screen run only when the click check passes. Overloads with fewer
 * arguments delegate to the fuller ones, so every entry point shares that check.
 */
package com.youku.middlewareservice_impl.provider.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import middleware.service.provider.api.appinfo.AppKeyProvider;
import service.config.ConfigProxy;

import com.taobao.android.nav.Nav;
import com.youku.middlewareservice.provider.login.LoginConfig;
import com.youku.middlewareservice.provider.login.LoginProvider;
import com.youku.middlewareservice.provider.member.MemberHelper;
import com.youku.phone.YoukuTmp;
import com.youku.service.passport.PassportServiceManager;
import com.youku.service.util.YoukuUtil;
import com.youku.usercenter.passport.PassportManager;
import com.youku.usercenter.passport.api.Passport;

public class LoginProviderImpl implements LoginProvider {

    public static String TAG = "LoginProviderImpl";

    @Override
    public LoginProvider init(Application application, LoginConfig config) {
        return null;
    }

    @Override
    public void release() {
    }

    /**
     * When the check fails the call returns without doing anything, so a repeated tap inside the
     * checked window is dropped rather than queued.
     */
    @Override
    public void goLogin(Context context, String from) {
        // 避免短期内重复操作
        if (YoukuUtil.checkClickEvent(500)) {
            PassportServiceManager.getInstance().startLoginActivity(context, from);
        }

    }

    @Override
    public void goLoginForResult(Activity activity, int requestCode) {
        // Delegates with an empty source string, so this overload goes through the same click
        // check as the three-argument form.
        goLoginForResult(activity, requestCode, "");
    }

    @Override
    public void goLoginForResult(Activity activity, int requestCode, String from) {
        // 避免短期内重复操作
        if (YoukuUtil.checkClickEvent(500)) {
            PassportServiceManager.getInstance().startLoginActivityForResult(activity, requestCode);
        }
    }

    @Override
    public void goLogin(Context context, int requestCode) {
        // Delegates to the string overload with an empty source, so it opens the plain login
        // screen after the same click check.
        goLogin(context, "");
    }

    @Override
    public void goUserProfilePage(Activity activity, String url) {
        // The target URI is read from ConfigProxy under group home_user_jump_url and key url, with
        // the caller's url as the last argument; Nav then opens it from the given activity.
        Nav.from(activity).toUri(ConfigProxy.getConfig("home_user_jump_url", "url", url));
    }

    @Override
    public boolean isLogin() {
        return Passport.isLogin();
    }

    @Override
    public boolean isVip() {
        // Member type "1" counts as VIP only when its status is exactly 1; any other status, such
        // as 0 or 2, gives false.
        return MemberHelper.getStatus("1") == 1;
    }

    @Override
    public String getNick() {
        return PassportManager.getInstance().getUserInfo().mNickName;
    }

    @Override
    public String getUserId() {
        if(AppKeyProvider.isDebuggable()){
            new StringBuilder().append("uid: ").append(YoukuTmp.getPreference("uid"));
            new StringBuilder().append("mUid: ").append(PassportManager.getInstance().getUserInfo().mUid);
            new StringBuilder().append("mYid: ").append(PassportManager.getInstance().getUserInfo().mYid);
            new StringBuilder().append("mYoukuUid: ").append(PassportManager.getInstance().getUserInfo().mYoukuUid);
        }
        // The returned id comes from the stored "uid" preference, not from the passport user info
        // that the other getters in this class read.
        return YoukuTmp.getPreference("uid");
    }

    @Override
    public String getSid() {
        // Always returns an empty string, so callers cannot get a session id from this provider;
        // getEcode below behaves the same way.
        return "";
    }

    @Override
    public String getEcode() {
        return "";
    }

    @Override
    public String getAvatarUrl() {
        return PassportManager.getInstance().getUserInfo().mAvatarUrl;
    }

    @Override
    public String getYoukuUid() {
        return PassportManager.getInstance().getUserInfo().mYoukuUid;
    }

    @Override
    public String getEncryptedYtId() {
        // Unlike the nickname, avatar and yid getters, this value comes from the static Passport
        // class rather than from PassportManager's user info.
        return Passport.getEncryptedYtId();
    }

    @Override
    public String getYid() {
        return PassportManager.getInstance().getUserInfo().mYid;
    }

    @Override
    public void clearSession() {

    }

    @Override
    public void logout() {
        Passport.logout();
    }
}
