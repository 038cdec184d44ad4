/*
 * Declares asynchronous user calls under v2/user; each takes a request model and delivers its
 * result through an RpcCallback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.biz.login.UserInfo;
import com.mivano.databox.idl.model.GetIvUrlRequest;
import com.mivano.databox.idl.model.ReplaceTokenRequest;
import com.mivano.databox.idl.model.SetSafeBoxPwdRequest;
import com.mivano.databox.idl.model.SmsUrl;
import com.selrovel.idl.NoAuth;

import unnamed.IdlService;
import unnamed.RpcCallback;

@Uri("v2/user")
public interface UserV2IService extends IdlService {
    @NoAuth
    void replace_token(ReplaceTokenRequest replaceTokenRequest, RpcCallback<UserInfo> callback);

    /**
     * Shares its request type with set_pin; the Void callback signals completion without a
     * payload.
     */
    void reset_pin(SetSafeBoxPwdRequest setSafeBoxPwdRequest, RpcCallback<Void> callback);

    void get_iv_url(GetIvUrlRequest getIvUrlRequest, RpcCallback<SmsUrl> callback);

    void set_pin(SetSafeBoxPwdRequest setSafeBoxPwdRequest, RpcCallback<Void> callback);
}
