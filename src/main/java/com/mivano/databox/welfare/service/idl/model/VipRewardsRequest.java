/*
 * This request body can be built only through its two static factories, because both constructors
 * are private. constructRewardsListRequest sets type to "badge" and leaves code null, while
 * constructExchangeRewardRequest sets code and leaves type null.
 */
package com.mivano.databox.welfare.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VipRewardsRequest implements Serializable {

    public static final String TYPE_BADGE = "badge";

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "code")
    public String code;

    private VipRewardsRequest(){}

    public static VipRewardsRequest constructRewardsListRequest(){
        VipRewardsRequest r = new VipRewardsRequest();
        r.type = TYPE_BADGE;
        return r;
    }

    private VipRewardsRequest(String code){
        this.code = code;
    }

    public static VipRewardsRequest constructExchangeRewardRequest(String code){
        return new VipRewardsRequest(code);
    }
}
