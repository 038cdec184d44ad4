/*
 * Declares an asynchronous login client. Each method takes a request model and a RequestHandler
 * and returns nothing, so a result or an error arrives only through the handler. Every method
 * except kick is marked both @AntRpcCache and @NoAuth.
 */
package com.alibaba.wukong.idl.auth.client;

import com.alibaba.wukong.auth.AloginModel;
import com.alibaba.wukong.auth.AuthResult;
import com.alibaba.wukong.auth.LoginModel;
import com.alibaba.wukong.auth.RefreshTokenModel;
import com.alibaba.wukong.auth.SmsModel;
import com.alibaba.wukong.auth.TokenLoginModel;
import com.selrovel.idl.AntRpcCache;
import com.selrovel.idl.NoAuth;
import com.selrovel.idl.client.RequestHandler;
import com.selrovel.idl.service.SClient;

public interface OAuthIService extends SClient {

    @AntRpcCache
    @NoAuth
    void login(LoginModel loginModel, RequestHandler<AuthResult> handler);

    @AntRpcCache
    @NoAuth
    void loginWithToken(TokenLoginModel token, RequestHandler<AuthResult> handler);

    // 发送用于登录的短信验证码
    @AntRpcCache
    @NoAuth
    void sendLoginSms(SmsModel model, RequestHandler<Void> handler);

    // 验证短信验证码并登录
    @AntRpcCache
    @NoAuth
    void loginBySms(SmsModel model, RequestHandler<AuthResult> handler);

    // 刷新token
    @AntRpcCache
    @NoAuth
    void refreshToken(RefreshTokenModel model, RequestHandler<AuthResult> handler);

    @NoAuth
    @AntRpcCache
    void alogin(AloginModel loginModel, RequestHandler<AuthResult> handler);

    /**
     * kick carries neither annotation. It takes a boxed Integer uid, so null compiles as an
     * argument. Its handler is typed Void, so success delivers no payload.
     */
    void kick(Integer uid, String deviceId, RequestHandler<Void> handler);
}
