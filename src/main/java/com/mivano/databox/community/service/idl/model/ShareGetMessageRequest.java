/*
 * Asks for details of one share, given by its id, and sends the extraction code and channel code
 * with it, all as JSON strings.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareGetMessageRequest implements Serializable {
    @JSONField(name = "share_id")
    public String shareId;  // 分享唯一性id
    @JSONField(name = "share_pwd")
    public String sharePwd;  //分享提取码
    @JSONField(name = "channel")
    public String channel; //渠道code
}
