/*
 * Asks for a share token for one share id and sends the share's extraction code alongside it.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareTokenRequest implements Serializable {
    @JSONField(name = "share_id")
    public String shareId;  // 分享唯一性id
    @JSONField(name = "share_pwd")
    public String sharePwd;  //分享提取码
}
