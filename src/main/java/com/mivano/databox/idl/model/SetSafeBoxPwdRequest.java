/*
 * Request to set or change a safe box PIN, sending the old and new PIN and a key in encrypted form
 * with an app id and a state string; null fields are left out of fastjson output, so unused ones
 * can stay unset.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SetSafeBoxPwdRequest implements Serializable {

    @JSONField(name = "state")
    public String state;

    @JSONField(name = "encrypted_pin")
    public String encryptedPin;

    @JSONField(name = "new_encrypted_pin")
    public String newEncryptedPin;

    @JSONField(name = "encrypted_key")
    public String encryptedKey;

    @JSONField(name = "app_id")
    public String appId;
}
