/*
 * Builds a fastjson token request whose grant type follows from the code argument.
 */
package com.mivano.databox.pha.model;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

public class AlipayAccessTokenRequest {

    @JSONField(name = "grantType")
    public String grantType;

    @JSONField(name = "code")
    public String code;

    public AlipayAccessTokenRequest(@Nullable String code) {
        // Null means refresh with no code; any non-null code, even empty, means the
        // authorization-code grant.
        if (code == null) {
            this.grantType = "refresh_token";
        } else {
            this.grantType = "authorization_code";
            this.code = code;
        }
    }
}
