/*
 * Capacity-update response with a message, a result code and a data object holding two flags;
 * unlike most models here, its JSON keys are camelCase.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class UpdateCapacityResponse {

    @JSONField(name = "message")
    public String message;
    @JSONField(name = "resultCode")
    public String resultCode;
    @JSONField(name = "data")
    public DataBean data;

    /**
     * Both flags are boxed Booleans, so each stays null when its key is missing.
     */
    public static class DataBean {

        @JSONField(name = "tbUser")
        public Boolean isTbUser;

        @JSONField(name = "applyBeta")
        public Boolean isApplyBeta;
    }
}
