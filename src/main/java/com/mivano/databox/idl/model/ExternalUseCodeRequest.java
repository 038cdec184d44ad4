/*
 * Request body with a phone number, a temporary token, an invite code and an invite event ID, all
 * strings.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ExternalUseCodeRequest {
    @JSONField(name = "phone")
    public String phone;
    /**
     * Optional    临时唯一id
     */
    @JSONField(name = "temporary_token")
    public String temporary_token;

    @JSONField(name = "invite_code")
    public String invite_code;

    @JSONField(name = "invite_event_id")
    public String invite_event_id;
}
