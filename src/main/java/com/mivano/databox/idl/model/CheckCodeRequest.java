/*
 * Request body with an invite code and invite event ID, both strings.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CheckCodeRequest {
    @JSONField(name = "invite_code")
    public String invite_code;

    @JSONField(name = "invite_event_id")
    public String invite_event_id;
}
