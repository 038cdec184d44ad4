/*
 * Sets the sync status of one share. The status is a bare int whose allowed values are not defined
 * in this class.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareSyncStatusUpdateRequest implements Serializable {
    @JSONField(name = "share_id")
    public String shareId; // 分享唯一id
    @JSONField(name = "sync_status")
    public int syncStatus; // 分享同步状态
}
