/*
 * Edits an existing share's expiry, extraction code, name, description and subscription setting,
 * picked by shareId.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareUpdateRequest implements Serializable {
    @JSONField(name = "share_id")
    public String shareId; //分享ID
    @JSONField(name = "expiration")
    public String expiration;   //分享链接过期时间
    @JSONField(name = "share_pwd")
    public String sharePwd; //分享提取码
    @JSONField(name = "share_name")
    public String shareName; //分享名称
    @JSONField(name = "allow_subscribe")
    public boolean allowSubscribe; //是否允许订阅
    @JSONField(name = "description")
    public String description; //分享描述
}
