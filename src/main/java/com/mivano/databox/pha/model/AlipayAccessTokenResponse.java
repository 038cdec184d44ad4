/*
 * Receives the token result; fastjson fills each field from the camel-case key named in its
 * annotation.
 */
package com.mivano.databox.pha.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AlipayAccessTokenResponse {
    @JSONField(name = "accessToken")
    public String accessToken;

    @JSONField(name = "authCode")
    public String authCode;

    @JSONField(name = "userId")
    public String userId;
}
