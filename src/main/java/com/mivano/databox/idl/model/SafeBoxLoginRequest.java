/*
 * Login request for a drive's safe box that sends the app id with encrypted_pin and encrypted_key
 * exactly as given; this class does no encryption, so callers must supply strings that are already
 * encrypted.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SafeBoxLoginRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "app_id")
    public String appId;

    @JSONField(name = "encrypted_pin")
    public String encryptedPin;

    @JSONField(name = "encrypted_key")
    public String encryptedKey;
}
