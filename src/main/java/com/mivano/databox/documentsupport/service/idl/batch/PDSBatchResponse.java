/*
 * Parsed batch reply holding the sub-responses under "responses", which BatchOpResponse.from
 * reads, and a CouponResponse read from the key distributorCouponInfo.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Backend batch response
 *
 */
public class PDSBatchResponse implements Serializable {

    @SuppressWarnings("unused")
    @JSONField(name = "distributorCouponInfo")
    public CouponResponse couponResponse;

    @JSONField(name = "responses")
    public List<BatchSubResponse> responses;
}
