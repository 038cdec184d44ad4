/*
 * A no-op IAuthService: each query returns 0, false or null, and each action, including every
 * login overload, does nothing and never calls its callback. Because it is an IAuthService, it can
 * be passed to AuthService.setAuthServiceImpl so that facade calls return these values instead of
 * throwing.
 */
package com.alibaba.wukong.auth;

import android.content.Context;

import com.alibaba.wukong.Callback;

public class DefaultAuthServiceAdapter implements IAuthService{

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public long getOpenId() {
        return 0;
    }

    /**
     * Returns null, whereas AuthService returns an empty string when it has no delegate.
     */
    @Override
    public String getDomain() {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void logout() {
    }

    @Override
    public long getMainOrgId() {
        return 0;
    }

    @Override
    public void setMainOrgId(long orgId) {
    }

    @Override
    public AuthInfo latestAuthInfo() {
        return null;
    }

    @Override
    public void setNickname(String nickName) {
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public String getRefreshToken() {
        return null;
    }

    @Override
    public void subscribe(String topic) {
    }

    @Override
    public void refreshToken() {
    }

    /**
     * The callback is never called, so a caller waiting on it gets neither success nor failure.
     */
    @Override
    public void login(LoginParam param, Callback<AuthInfo> callback) {
    }

    @Override
    public void login(AuthParam param, Callback<AuthInfo> callback) {
    }

    @Override
    public void login(ALoginParam param, Callback<AuthInfo> callback) {
    }

    @Override
    public void login(TokenParam param, Callback<AuthInfo> callback) {
    }

    @Override
    public void autoLogin(long timeout) {
    }

    @Override
    public void kickout(int reasonCode, String reason, Callback<Void> callback) {
    }

    @Override
    public void authDevice(Callback<Void> callback) {
    }
}
