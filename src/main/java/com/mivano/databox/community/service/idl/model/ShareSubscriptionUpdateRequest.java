/*
 * Updates a subscription to one share. updateLastSeen starts as true, so a caller must set it to
 * false to skip that update.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareSubscriptionUpdateRequest implements Serializable {
    @JSONField(name = "share_id")
    public String shareId;
    @JSONField(name = "update_last_seen")
    public boolean updateLastSeen = true;
}
