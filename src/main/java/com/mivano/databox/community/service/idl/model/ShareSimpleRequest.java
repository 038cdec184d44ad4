/*
 * Names one share by its id under the JSON key share_id.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareSimpleRequest implements Serializable {
    @JSONField(name = "share_id")
    public String shareId;  // 分享唯一性id
}
