/*
 * Reply with a message, a nullable Boolean result and a string result code.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CheckPhoneInviteCodeResponse {
    @JSONField(name = "message")
    public String message;

    @JSONField(name = "data")
    public Boolean data;

    @JSONField(name = "resultCode")
    public String resultCode;
}
