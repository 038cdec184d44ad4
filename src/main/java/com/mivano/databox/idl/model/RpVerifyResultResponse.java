/*
 * Holds the verification status string from the server; it is null when the key is absent.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RpVerifyResultResponse {
    @JSONField(name = "status")
    public String status;
}
