/*
 * The contract shared by the AuthService facade, the no-op DefaultAuthServiceAdapter and any
 * delegate installed in the facade, covering session state, tokens, login, logout, kickout and
 * device auth.
 */
package com.alibaba.wukong.auth;

import android.content.Context;

import com.alibaba.wukong.Callback;

public interface IAuthService {

    Context getContext();

    long getOpenId();

    String getDomain();

    boolean isInitialized();

    boolean isLogin();

    void logout();

    long getMainOrgId();

    void setMainOrgId(long orgId);

    AuthInfo latestAuthInfo();

    void setNickname(String nickName);

    String getDeviceId();

    String getAccessToken();

    String getRefreshToken();

    void subscribe(String topic);

    void refreshToken();

    /**
     * Login is overloaded by parameter type, and the outcome is reported through the callback.
     */
    void login(LoginParam param, final Callback<AuthInfo> callback);

    void login(AuthParam param, final Callback<AuthInfo> callback);

    void login(ALoginParam param, final Callback<AuthInfo> callback);

    void login(TokenParam param, Callback<AuthInfo> callback);

    void autoLogin(long timeout);

    void kickout(int reasonCode, String reason, Callback<Void> callback);

    void authDevice(Callback<Void> callback);

}
