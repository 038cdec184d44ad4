/*
 * Request body holding one phone number under JSON key phoneNum.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CheckPhoneInfoRequest {
    @JSONField(name = "phoneNum")
    public String phoneNum;
}
