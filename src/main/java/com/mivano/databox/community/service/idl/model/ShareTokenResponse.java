/*
 * Share token whose lifetime is given two ways: expireTime as a string and expiresIn as an int
 * duration.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareTokenResponse implements Serializable {
    @JSONField(name = "expire_time")
    public String expireTime;  //分享token的过期时间
    @JSONField(name = "share_token")
    public String shareToken; //分享token
    @JSONField(name = "expires_in")
    public int expiresIn; //分享token的有效时间
}
