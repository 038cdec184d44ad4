/*
 * Holds a share's verification need and verification status as two strings; need_rp_verify is read
 * as a string here, not as a boolean.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RpVerifyResultShareResponse {
    @JSONField(name = "need_rp_verify")
    public String needPpVerify;
    @JSONField(name = "rp_verify_status")
    public String rpVerifyStatus;
}
