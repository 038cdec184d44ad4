/*
 * Carries an app's public key with its key-pair id, bound to snake_case JSON keys; all three are
 * strings and stay null when absent.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PublicKey implements Serializable {

    @JSONField(name = "app_id")
    public String appId;
    @JSONField(name = "public_key")
    public String publicKey;
    @JSONField(name = "key_pair_id")
    public String keyPairId;
}
