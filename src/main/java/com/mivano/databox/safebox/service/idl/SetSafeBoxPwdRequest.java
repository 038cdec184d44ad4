/*
 * Fastjson-mapped password request that holds the current and the new encrypted PIN together with
 * state, encrypted key and app ID, each under its @JSONField name.
 */
package com.mivano.databox.safebox.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SetSafeBoxPwdRequest implements Serializable {
    @JSONField(name = "state")
    public String state;

    @JSONField(name = "encrypted_key")
    public String encryptedKey;

    @JSONField(name = "encrypted_pin")
    public String encryptedPin;

    @JSONField(name = "new_encrypted_pin")
    public String newEncryptedPin;

    @JSONField(name = "app_id")
    public String appId;
}
