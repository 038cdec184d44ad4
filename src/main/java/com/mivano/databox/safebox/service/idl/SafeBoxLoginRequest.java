/*
 * Fastjson-mapped login request that carries drive ID, encrypted PIN, encrypted key and app ID as
 * strings under the snake_case names in each @JSONField.
 */
package com.mivano.databox.safebox.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SafeBoxLoginRequest implements Serializable {

    @JSONField(name="drive_id")
    public String driveId;//个人保险柜空间ID

    @JSONField(name="encrypted_pin")
    public String encryptedPin;//密码加密：PIN码

    @JSONField(name="encrypted_key")
    public String encryptedKey;

    @JSONField(name="app_id")
    public String appId;
}
