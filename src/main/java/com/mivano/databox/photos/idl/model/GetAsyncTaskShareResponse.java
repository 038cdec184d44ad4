/*
 * Adds coupon details, read from the distributorCouponInfo JSON key, to the async-task status
 * fields it inherits.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse;

public class GetAsyncTaskShareResponse extends GetAsyncTaskResponse {

    @JSONField(name = "distributorCouponInfo")
    public CouponResponse couponResponse;
}
