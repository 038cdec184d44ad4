/*
 * A process-wide facade over the IAuthService that does the real work: callers use the single
 * sAuthService instance, and each call is forwarded to whichever delegate sits in mIAuthService.
 * init installs a default AuthServiceImpl only if no delegate exists yet, while setAuthServiceImpl
 * replaces the delegate every time, so calling it after init swaps the implementation. Before any
 * delegate is set, the state queries from getContext to setMainOrgId return neutral values and all
 * later methods throw NullPointerException.
 */
package com.alibaba.wukong.auth;

import android.content.Context;

import com.alibaba.wukong.Callback;

public class AuthService implements IAuthService {

    public final static String VERSION_MODULE = "au";

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    public static AuthService sAuthService = new AuthService();

    private AuthService()  {
    }

    public static AuthService getInstance() {
        return sAuthService;
    }

    /**
     * Null until init or setAuthServiceImpl runs; it decides which of the two no-delegate
     * behaviours below applies.
     */
    public IAuthService mIAuthService = null;

    /**
     * A second init is ignored, and so is an init after a delegate was installed through
     * setAuthServiceImpl. The delegate is assigned before authServiceImpl.init runs.
     */
    public void init(Context context) {
        if ( mIAuthService == null ){
            AuthServiceImpl authServiceImpl = new AuthServiceImpl();
            mIAuthService = authServiceImpl;
            authServiceImpl.init(context);
        }
    }

    /**
     * Accepts null, which puts the facade back into its no-delegate state.
     */
    public void setAuthServiceImpl(IAuthService iAuthService) {
        mIAuthService = iAuthService;
    }

    public final void checkAuthServiceNotNull() {
        if (mIAuthService == null) {
            throw new NullPointerException("mIAuthService is null, please invoke init() method.");
        }
    }

    /**
     * From here through setMainOrgId, a missing delegate yields null, 0, an empty string or false,
     * or nothing is done; e.g. getOpenId gives 0, which AuthExtension treats as no logged-in user.
     */
    @Override
    public Context getContext() {
        if ( mIAuthService == null )
            return null;

        checkAuthServiceNotNull();
        return mIAuthService.getContext();
    }

    @Override
    public long getOpenId() {
        if ( mIAuthService == null )
            return 0;

        checkAuthServiceNotNull();
        return mIAuthService.getOpenId();
    }

    @Override
    public String getDomain() {
        if ( mIAuthService == null )
            return "";

        checkAuthServiceNotNull();
        return mIAuthService.getDomain();
    }

    @Override
    public boolean isInitialized() {
        if ( mIAuthService == null )
            return false;

        checkAuthServiceNotNull();
        return mIAuthService.isInitialized();
    }

    @Override
    public boolean isLogin() {
        if ( mIAuthService == null )
            return false;

        checkAuthServiceNotNull();
        return mIAuthService.isLogin();
    }

    @Override
    public void logout() {
        if ( mIAuthService == null )
            return;

        checkAuthServiceNotNull();
        mIAuthService.logout();
    }

    @Override
    public long getMainOrgId() {
        if ( mIAuthService == null )
            return 0;

        checkAuthServiceNotNull();
        return mIAuthService.getMainOrgId();
    }

    @Override
    public void setMainOrgId(long orgId) {
        if ( mIAuthService == null )
            return;

        checkAuthServiceNotNull();
        mIAuthService.setMainOrgId(orgId);
    }

    /**
     * From here on there is no fallback: with no delegate each method throws NullPointerException
     * from checkAuthServiceNotNull.
     */
    @Override
    public AuthInfo latestAuthInfo() {
        checkAuthServiceNotNull();
        return mIAuthService.latestAuthInfo();
    }

    @Override
    public void setNickname(String nickName) {
        checkAuthServiceNotNull();
        mIAuthService.setNickname(nickName);
    }

    @Override
    public String getDeviceId() {
        checkAuthServiceNotNull();
        return mIAuthService.getDeviceId();
    }

    @Override
    public String getAccessToken() {
        checkAuthServiceNotNull();
        return mIAuthService.getAccessToken();
    }

    @Override
    public String getRefreshToken() {
        checkAuthServiceNotNull();
        return mIAuthService.getRefreshToken();
    }

    @Override
    public void subscribe(String topic) {
        checkAuthServiceNotNull();
        mIAuthService.subscribe(topic);
    }

    @Override
    public void refreshToken() {
        checkAuthServiceNotNull();
        mIAuthService.refreshToken();
    }

    /**
     * The four login overloads differ only in parameter type, and each forwards to the delegate
     * overload that matches the caller's argument.
     */
    @Override
    public void login(LoginParam param, Callback<AuthInfo> callback) {
        checkAuthServiceNotNull();
        mIAuthService.login(param, callback);
    }

    @Override
    public void login(AuthParam param, Callback<AuthInfo> callback) {
        checkAuthServiceNotNull();
        mIAuthService.login(param, callback);
    }

    @Override
    public void login(ALoginParam param, Callback<AuthInfo> callback) {
        checkAuthServiceNotNull();
        mIAuthService.login(param, callback);
    }

    @Override
    public void login(TokenParam param, Callback<AuthInfo> callback) {
        checkAuthServiceNotNull();
        mIAuthService.login(param, callback);
    }

    @Override
    public void autoLogin(long timeout) {
        checkAuthServiceNotNull();
        mIAuthService.autoLogin(timeout);
    }

    @Override
    public void kickout(int reasonCode, String reason, Callback<Void> callback) {
        checkAuthServiceNotNull();
        mIAuthService.kickout(reasonCode, reason, callback);
    }

    @Override
    public void authDevice(Callback<Void> callback) {
        checkAuthServiceNotNull();
        mIAuthService.authDevice(callback);
    }
}
