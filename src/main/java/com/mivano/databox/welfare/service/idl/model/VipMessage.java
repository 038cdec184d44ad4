/*
 * A single-field JSON payload that carries one message string.
 */
package com.mivano.databox.welfare.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VipMessage implements Serializable {
    @JSONField(name = "message")
    public String message;
}
