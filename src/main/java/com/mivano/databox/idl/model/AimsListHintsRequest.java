package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import unnamed.SignedInUser;

/**
 * userId is filled from SignedInUser.getInstance().getUserId() when each instance is built; limit defaults to 5.
 */
public class AimsListHintsRequest implements Serializable {

    /**
     * Optional    用户 ID
     */
    @JSONField(name = "user_id")
    public String userId = SignedInUser.getInstance().getUserId();

    /**
     * Optional    查询数量，默认为 5
     */
    @JSONField(name = "limit")
    public int limit = 5;
}
