/*
 * Sends a temporary token under the JSON key temporary_token; the Java field name matches that key
 * exactly.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ReplaceTokenRequest {
    @JSONField(name = "temporary_token")
    public String temporary_token;
}
