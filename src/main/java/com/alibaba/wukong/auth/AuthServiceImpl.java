/*
 * Keeps the signed-in user for the SDK. init loads the stored user from the default preferences
 * into mAuthInfo. Each sign-in or token refresh calls the OAuthIService, and keep turns the answer
 * into a new AuthInfo that save writes back and swaps into mAuthInfo. Getters copy mAuthInfo into
 * a local once, so the null check and the read see the same object; writers are synchronized and
 * store through save. logout clears the stored user and then resets SyncService.
 */
package com.alibaba.wukong.auth;

import android.content.Context;
import android.text.TextUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.base.RPCRequestHandler;
import com.alibaba.wukong.idl.auth.client.OAuthIService;
import com.alibaba.wukong.sync.SyncService;
import com.alibaba.wukong.utils.PrefsTools;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.idl.client.ServiceFactory;
import com.selrovel.protocol.core.Constants;

/**
 * The SDK's sign-in: signs in through the OAuthI service and keeps the signed-in user and its
 * tokens in the default preferences, where they outlive the process.
 */
public class AuthServiceImpl implements IAuthService {
    /**
     * Preference keys of the stored user. load and save must use the same keys: after a rename,
     * load no longer reads the user stored under the old key.
     */
    public static final String KEY_OPEN_ID = "wk_auth_open_id";
    public static final String KEY_DOMAIN = "wk_auth_domain";
    public static final String KEY_NICKNAME = "wk_auth_nickname";
    public static final String KEY_ACCESS_TOKEN = "wk_auth_access_token";
    public static final String KEY_REFRESH_TOKEN = "wk_auth_refresh_token";
    public static final String KEY_MAIN_ORG_ID = "wk_auth_main_org_id";

    public Context mContext;
    /**
     * Set by save and read by getters on any thread; volatile so a newly saved user is seen
     * without locking.
     */
    public volatile AuthInfo mAuthInfo;
    public volatile boolean mInitialized;

    /**
     * Keeps the application context rather than the one passed. PrefsTools is initialised before
     * load reads from it, and mInitialized is set last, so isInitialized is true only once
     * mAuthInfo is loaded.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        PrefsTools.getInstance().init(mContext);
        mAuthInfo = load();
        mInitialized = true;
    }

    /**
     * An open id of 0 means no user: that is the default for a missing key and the value save
     * writes on logout. In that case null is returned without reading the other keys. Missing
     * strings come back as "" and a missing main org id as 0.
     */
    private AuthInfo load() {
        PrefsTools prefs = PrefsTools.getInstance();
        long openId = prefs.getLong(KEY_OPEN_ID, 0L);
        if (openId == 0L) {
            return null;
        }
        AuthInfo info = new AuthInfo();
        info.openId = openId;
        info.domain = prefs.getString(KEY_DOMAIN, "");
        info.nickname = prefs.getString(KEY_NICKNAME, "");
        info.accessToken = prefs.getString(KEY_ACCESS_TOKEN, "");
        info.refreshToken = prefs.getString(KEY_REFRESH_TOKEN, "");
        info.mainOrgId = prefs.getLong(KEY_MAIN_ORG_ID, 0L);
        return info;
    }

    /**
     * Writes every key even for null, so after logout load finds open id 0 and restores no user.
     * Null strings are stored as "", so a user whose access token was null reloads with "", and
     * isLogin treats both as signed out.
     */
    private synchronized void save(AuthInfo info) {
        PrefsTools prefs = PrefsTools.getInstance();
        prefs.setLong(KEY_OPEN_ID, info == null ? 0L : info.openId);
        prefs.setString(KEY_DOMAIN, info == null || info.domain == null ? "" : info.domain);
        prefs.setString(KEY_NICKNAME, info == null || info.nickname == null ? "" : info.nickname);
        prefs.setString(KEY_ACCESS_TOKEN, info == null || info.accessToken == null ? "" : info.accessToken);
        prefs.setString(KEY_REFRESH_TOKEN, info == null || info.refreshToken == null ? "" : info.refreshToken);
        prefs.setLong(KEY_MAIN_ORG_ID, info == null ? 0L : info.mainOrgId);
        mAuthInfo = info;
    }

    /**
     * Keeps the user the service answered, with the tokens it gave.
     */
    private synchronized AuthInfo keep(AuthResult result) {
        // A new object instead of edits to the current one, so a reader holding the old reference
        // never sees a half-changed user.
        AuthInfo info = new AuthInfo();
        AuthInfo old = mAuthInfo;
        info.openId = Utils.longValue(result.openId);
        info.domain = result.domain;
        info.nickname = result.nick;
        info.accessToken = result.accessToken;
        info.refreshToken = result.refreshToken;
        // The main org id survives only a new sign-in of the same user. With old openId 42 and new
        // 42 it is kept; with new 43 it starts at 0 until setMainOrgId is called.
        info.mainOrgId = old != null && old.openId == info.openId ? old.mainOrgId : 0L;
        save(info);
        TraceUtils.infoOnce("[TAG] Auth login", "[Auth] signed in " + info.openId, "auth");
        return info;
    }

    /**
     * Shared by every sign-in path and by refreshToken, so each successful answer replaces the
     * stored user through keep. A null answer converts to null and leaves the stored user as it
     * was.
     */
    private RPCRequestHandler<AuthResult, AuthInfo> loginHandler(Callback<AuthInfo> callback) {
        return new RPCRequestHandler<AuthResult, AuthInfo>(callback) {
            @Override
            public AuthInfo convertDo(AuthResult data) {
                return data == null ? null : keep(data);
            }
        };
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public long getOpenId() {
        AuthInfo info = mAuthInfo;
        return info == null ? 0L : info.openId;
    }

    @Override
    public String getDomain() {
        AuthInfo info = mAuthInfo;
        return info == null ? "" : info.domain;
    }

    @Override
    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Needs all three: a user, a non-zero open id and a non-empty access token. A restored user
     * with an empty token counts as signed out.
     */
    @Override
    public boolean isLogin() {
        AuthInfo info = mAuthInfo;
        return info != null && info.openId != 0L && !TextUtils.isEmpty(info.accessToken);
    }

    /**
     * The stored user is cleared before SyncService is reset.
     */
    @Override
    public void logout() {
        save(null);
        SyncService.getInstance().reset();
        TraceUtils.infoOnce("[TAG] Auth login", "[Auth] logout", "auth");
    }

    @Override
    public long getMainOrgId() {
        AuthInfo info = mAuthInfo;
        return info == null ? 0L : info.mainOrgId;
    }

    /**
     * Edits the current user in place and saves it. Without a user the id is not kept for a later
     * sign-in. Synchronized with keep and setNickname, so their saves cannot interleave.
     */
    @Override
    public synchronized void setMainOrgId(long orgId) {
        AuthInfo info = mAuthInfo;
        if (info != null) {
            info.mainOrgId = orgId;
            save(info);
        }
    }

    @Override
    public AuthInfo latestAuthInfo() {
        return mAuthInfo;
    }

    @Override
    public synchronized void setNickname(String nickName) {
        AuthInfo info = mAuthInfo;
        if (info != null) {
            info.nickname = nickName;
            save(info);
        }
    }

    /**
     * Comes from DeviceIds under its own preference key, which save never writes, so the id
     * outlives logout and a change of user.
     */
    @Override
    public String getDeviceId() {
        return DeviceIds.getDeviceId(mContext);
    }

    @Override
    public String getAccessToken() {
        AuthInfo info = mAuthInfo;
        return info == null ? "" : info.accessToken;
    }

    @Override
    public String getRefreshToken() {
        AuthInfo info = mAuthInfo;
        return info == null ? "" : info.refreshToken;
    }

    /**
     * The link takes the token itself (AuthExtension.token()); this only records the request.
     */
    @Override
    public void subscribe(String topic) {
        TraceUtils.infoOnce("[TAG] Auth login", "[Auth] subscribe", "auth");
    }

    /**
     * Returns early when no refresh token is stored. Otherwise the answer goes through keep like a
     * sign-in, but with no callback, so the result shows only in the stored user.
     */
    @Override
    public void refreshToken() {
        String refreshToken = getRefreshToken();
        if (TextUtils.isEmpty(refreshToken)) {
            return;
        }
        RefreshTokenModel model = new RefreshTokenModel();
        model.refreshToken = refreshToken;
        ServiceFactory.get(OAuthIService.class).refreshToken(model, loginHandler(null));
    }

    /**
     * Every login overload sends its own request model to its own OAuthIService call and shares
     * loginHandler, so any of them replaces the stored user on success.
     */
    @Override
    public void login(LoginParam param, Callback<AuthInfo> callback) {
        ServiceFactory.get(OAuthIService.class).login(new LoginModel(), loginHandler(callback));
    }

    @Override
    public void login(AuthParam param, Callback<AuthInfo> callback) {
        ServiceFactory.get(OAuthIService.class).loginBySms(new SmsModel(), loginHandler(callback));
    }

    @Override
    public void login(ALoginParam param, Callback<AuthInfo> callback) {
        ServiceFactory.get(OAuthIService.class).alogin(new AloginModel(), loginHandler(callback));
    }

    @Override
    public void login(TokenParam param, Callback<AuthInfo> callback) {
        ServiceFactory.get(OAuthIService.class).loginWithToken(new TokenLoginModel(), loginHandler(callback));
    }

    /**
     * Signs in again with the stored refresh token, if there is one.
     */
    @Override
    public void autoLogin(long timeout) {
        refreshToken();
    }

    /**
     * This device was signed out by the server: the user is dropped here too.
     */
    @Override
    public void kickout(int reasonCode, String reason, Callback<Void> callback) {
        TraceUtils.infoOnce("[TAG] Auth login", "[Auth] kickout " + reasonCode + " " + reason, "auth");
        // The local sign-out always runs, and the callback always succeeds, whatever the reason
        // code.
        logout();
        CallbackUtils.onSuccess(callback, null);
    }

    /**
     * The device is authenticated over the long link, which does not run here.
     */
    @Override
    public void authDevice(Callback<Void> callback) {
        // Always fails: the error code is the NETWORK_BROKEN status code as a string, and the
        // message is its name.
        CallbackUtils.onException(callback, "" + Constants.Status.NETWORK_BROKEN.code(), Constants.Status.NETWORK_BROKEN.name());
    }
}
