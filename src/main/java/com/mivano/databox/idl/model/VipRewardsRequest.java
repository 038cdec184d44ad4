/*
 * Request body that can only be built through its two static factories, because both constructors
 * are private; each factory fills exactly one of the two fields.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VipRewardsRequest implements Serializable {

    public static final String TYPE_BADGE = "badge";

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "code")
    public String code;

    private VipRewardsRequest(String code) {
        this.code = code;
    }

    private VipRewardsRequest() {

    }

    /**
     * Exchange request: only code is set, and type stays null.
     */
    public static VipRewardsRequest constructExchangeRewardRequest(String code) {
        return new VipRewardsRequest(code);
    }

    /**
     * List request: type is fixed to TYPE_BADGE, and code stays null.
     */
    public static VipRewardsRequest constructRewardsListRequest() {
        VipRewardsRequest request = new VipRewardsRequest();
        request.type = TYPE_BADGE;
        return request;
    }

}
