/*
 * Identifies the share to cancel by share_id, the only field this request sends.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareCancelRequest implements Serializable {

    @JSONField(name = "share_id")
    public String shareId;
}
