/*
 * Request to change an existing share's name, description, expiration or extraction code, found by
 * share_id; fastjson omits null fields, so only the values that are set get sent.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareUpdateRequest implements Serializable {

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "share_name")
    public String shareName;

    @JSONField(name = "description")
    public String description;

    @JSONField(name = "expiration")
    public String expiration;

    @JSONField(name = "share_pwd")
    public String sharePwd;
}
