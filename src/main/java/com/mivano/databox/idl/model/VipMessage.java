/*
 * Serializable wrapper for a single message string read from the JSON key message.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VipMessage implements Serializable {

    @JSONField(name = "message")
    public String message;
}
