/*
 * Pairs a verification URL with its token; it arrives nested under verify_token in
 * RpVerifyTokenResponse.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RpVerifyTokenInfoResponse {
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "token")
    public String token;
}
