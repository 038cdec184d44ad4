package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import unnamed.xr1;

/**
 * userId is filled from xr1.o().u() when each instance is built; limit defaults to 5.
 */
public class AimsListHintsRequest implements Serializable {

    /**
     * Optional    用户 ID
     */
    @JSONField(name = "user_id")
    public String userId = xr1.o().u();

    /**
     * Optional    查询数量，默认为 5
     */
    @JSONField(name = "limit")
    public int limit = 5;
}
