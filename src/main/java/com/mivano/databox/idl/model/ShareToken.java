/*
 * Token that grants access to a share, giving its expiry both as a time string and as remaining
 * seconds; expiresIn is primitive, so a missing key reads as 0.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareToken implements Serializable {

    @JSONField(name = "share_token")
    public String shareToken;

    @JSONField(name = "expire_time")
    public String expireTime;

    /**
     * 该 token 失效剩余秒数
     */
    @JSONField(name = "expires_in")
    public int expiresIn;

}
