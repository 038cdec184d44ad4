/*
 * Request body holding a single action_type key, which is set only through the constructor.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetIvUrlRequest implements Serializable {
    /**
     * These two constants are the action values the class itself offers for the constructor
     * argument.
     */
    public static final String CHANGE_PASSWORD = "change_password";
    public static final String SET_PASSWORD = "set_password";
    @JSONField(name = "action_type")
    public String action_type;

    public GetIvUrlRequest(String action_type) {
        this.action_type = action_type;
    }
}
