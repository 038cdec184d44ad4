// Stand-in for the sign-in SDK's entry point, which Maven Central doesn't serve: there is no
// sign-in service here, so a sign-in signs in one local test user (its identity only, no server
// data) and tells the app so through the SDK's broadcasts.
package com.taobao.login4android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.login4android.login.LoginController;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

public class Login {
    public static final String TEST_USER_ID = "test-user";
    public static final String TEST_USER_NICK = "Test User";
    /** The test user's default drive, which its sign-in result names. */
    public static final String TEST_USER_DRIVE_ID = "1";

    /** The action the SDK broadcasts once it is set up. */
    public static final String ACTION_SDK_INITED = "com.ali.user.sdk.biz.inited.action";

    /** A session lasts a day, as the app's session check expects a finite one. */
    private static final long SESSION_SECONDS = 24 * 60 * 60;

    /** The form of the app's token expiry (ISO-8601, UTC, whole seconds). */
    private static final DateTimeFormatter expireTime =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    private static Context appContext;
    private static volatile String sid;
    private static volatile long loginTime;

    public static final ISession session = new SessionManager() {
        @Override
        public long getLoginTime() {
            return loginTime;
        }

        @Override
        public long getSessionExpiredTime() {
            return sid == null ? 0 : loginTime + SESSION_SECONDS;
        }

        @Override
        public boolean checkSessionValid() {
            return sid != null && System.currentTimeMillis() / 1000 < getSessionExpiredTime();
        }

        /** Single sign-on across apps needs the SDK's server; the test user has no token for it. */
        @Override
        public String getSsoToken() {
            return null;
        }
    };

    /**
     * Keeps the app's settings, which the sign-in pages read, and reports the SDK set up.
     */
    public static void init(Context context, String utdid, String version, LoginEnvType envType,
                            DefaultTaobaoAppProvider provider) {
        DataProviderFactory.setDataProvider(provider);
        appContext = context.getApplicationContext();
        LoginController.getInstance().setLoginSDKInited(true);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_SDK_INITED));
    }

    public static void login(boolean showLoginUI) {
        login(showLoginUI, null);
    }

    /** Signs in the test user. */
    public static void login(boolean showLoginUI, Bundle bundle) {
        loginTime = System.currentTimeMillis() / 1000;
        sid = UUID.randomUUID().toString();
        send(LoginAction.NOTIFY_LOGIN_SUCCESS);
    }

    public static void logout() {
        boolean wasSignedIn = sid != null;
        sid = null;
        loginTime = 0;
        if (wasSignedIn) {
            send(LoginAction.NOTIFY_LOGOUT);
        }
    }

    public static boolean checkSessionValid() {
        return session.checkSessionValid();
    }

    public static String getUserId() {
        return sid == null ? null : TEST_USER_ID;
    }

    public static String getNick() {
        return sid == null ? null : TEST_USER_NICK;
    }

    public static String getSid() {
        return sid;
    }

    /** The test user has no sign-in server's extra data: no ecode, no avatar, no comment flag. */
    public static String getEcode() {
        return null;
    }

    public static String getHeadPicLink() {
        return null;
    }

    public static boolean getCommentUsed() {
        return false;
    }

    /**
     * The sign-in payload the app reads its login result from: the signed-in test user's identity,
     * its default drive and its session, which the app hands on as its token (expiring with the
     * session). The backup and resource drives are not in it: the app asks its own account server
     * for those.
     */
    public static String getExtJson() {
        String session = sid;
        if (session == null) {
            return null;
        }
        try {
            JSONObject result = new JSONObject()
                    .put("userId", TEST_USER_ID)
                    .put("userName", TEST_USER_NICK)
                    .put("nickName", TEST_USER_NICK)
                    .put("accessToken", session)
                    .put("refreshToken", session)
                    .put("expiresIn", SESSION_SECONDS)
                    .put("expireTime", expireTime.format(Instant.ofEpochSecond(loginTime + SESSION_SECONDS)))
                    .put("defaultDriveId", TEST_USER_DRIVE_ID)
                    .put("status", "enabled");
            JSONObject bizExt = new JSONObject().put("pds_login_result", result);
            return new JSONObject().put("bizExt", bizExt.toString()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** The test user signed in without a phone number. */
    public static String getLoginPhone() {
        return null;
    }

    /** Opens the SDK's account page for a scene (change mobile, password, ...); the SDK's pages aren't here. */
    public static void navByScene(Context context, String scene) {
    }

    public static boolean isQRLoginUrl(String url) {
        return false;
    }

    public static void qrLogin(Context context, String url) {
    }

    private static void send(LoginAction action) {
        if (appContext != null) {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(action.name()));
        }
    }
}
