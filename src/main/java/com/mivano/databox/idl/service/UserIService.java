/*
 * User endpoints under "v2/user". replace_token, the only NoAuth call, yields the same UserInfo
 * type as AccountIService.token. set_pin and reset_pin share SetSafeBoxPwdRequest with a Void
 * result, and get_iv_url returns SmsUrl.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.biz.login.UserInfo;
import com.mivano.databox.idl.model.GetIvUrlRequest;
import com.mivano.databox.idl.model.SetSafeBoxPwdRequest;
import com.mivano.databox.idl.model.SmsUrl;
import com.selrovel.idl.NoAuth;

import unnamed.ApiService;
import com.mivano.databox.idl.model.ReplaceTokenRequest;
import unnamed.ResponseCallback;

@Uri("v2/user")
public interface UserIService extends ApiService {
    @NoAuth
    void replace_token(ReplaceTokenRequest request, ResponseCallback<UserInfo> callback);

    void set_pin(SetSafeBoxPwdRequest request, ResponseCallback<Void> callback);

    void reset_pin(SetSafeBoxPwdRequest request, ResponseCallback<Void> callback);

    void get_iv_url(GetIvUrlRequest request, ResponseCallback<SmsUrl> callback);
}
