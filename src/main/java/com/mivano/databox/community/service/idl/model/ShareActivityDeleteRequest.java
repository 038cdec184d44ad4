/*
 * Names the single share activity entry to delete by its sequence_id, sent as JSON.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareActivityDeleteRequest implements Serializable {
    @JSONField(name = "sequence_id")
    public String sequenceId;//	动态的唯一ID
}
