/*
 * Carries one message string, read by fastjson from the JSON key "message".
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VipMassage implements Serializable {
    /**
     * 奖励发放结果
     */
    @JSONField(name = "message")
    public String message;
}
