/*
 * Pins or unpins one share activity, chosen by sequenceId. The action string carries which of the
 * two to do.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareActivityPinRequest implements Serializable {
    @JSONField(name = "sequence_id")
    public String sequenceId; // 要取消/置顶的分享动态ID
    @JSONField(name = "action")
    public String action;
}
