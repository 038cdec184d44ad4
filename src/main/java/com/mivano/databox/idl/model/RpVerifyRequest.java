/*
 * Request carrying a user id and a during-verification flag; the flag is a boxed Boolean, so
 * leaving it null drops it from fastjson output.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RpVerifyRequest {
    @JSONField(name = "during_verify_process")
    public Boolean duringVerifyProcess;
    @JSONField(name = "user_id")
    public String userId;
}
