/*
 * Token request naming a grant type and an app id, with access-token and refresh-token fields;
 * fastjson drops whichever string is null.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TokenRequest implements Serializable {

    @JSONField(name = "grant_type")
    public String grantType;

    @JSONField(name = "app_id")
    public String appId;

    @JSONField(name = "access_token")
    public String accessToken;

    @JSONField(name = "refresh_token")
    public String refreshToken;
}
