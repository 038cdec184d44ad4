/*
 * Account endpoints under the "v2/account" path, both tagged with the "auth" RpcHost, each
 * delivering its typed result through a ResponseCallback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.RpcHost;
import com.mivano.databox.annotation.Uri;
import com.mivano.databox.biz.login.UserInfo;
import com.mivano.databox.idl.model.PublicKey;
import com.mivano.databox.idl.model.TokenRequest;
import com.selrovel.idl.NoAuth;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2/account")
public interface AccountIService extends ApiService {
    /**
     * Only token is marked NoAuth; get_public_key below takes the same TokenRequest but lacks that
     * mark.
     */
    @RpcHost("auth")
    @NoAuth
    void token(TokenRequest request, ResponseCallback<UserInfo> callback);

    @RpcHost("auth")
    void get_public_key(TokenRequest request, ResponseCallback<PublicKey> callback);
}
