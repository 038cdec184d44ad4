/*
 * Share token returned for a privacy link. Its expiry is kept as a string rather than a parsed
 * date.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SharePrivacyTokenResponse implements Serializable {
    @JSONField(name = "expiration")
    public String expiration;      //过期时间
    @JSONField(name = "share_token")
    public String shareToken;      //分享token
}
