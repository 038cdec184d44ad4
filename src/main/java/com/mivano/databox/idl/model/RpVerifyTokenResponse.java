/*
 * Says whether verification is needed and, through verifyToken, supplies the URL and token.
 * needRpVerify is primitive, so a missing key reads as false.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RpVerifyTokenResponse {

    @JSONField(name = "need_rp_verify")
    public boolean needRpVerify;
    @JSONField(name = "verify_token")
    public RpVerifyTokenInfoResponse verifyToken;
}
