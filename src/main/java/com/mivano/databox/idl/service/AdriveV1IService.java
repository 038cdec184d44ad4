/*
 * Declares one call under adrive/v1 that sends an RpVerifyRequest and returns an
 * RpVerifyResultResponse through the callback; its Alias user_verify/get differs from the method
 * name.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.RpVerifyRequest;
import com.mivano.databox.idl.model.RpVerifyResultResponse;
import com.selrovel.idl.Alias;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("adrive/v1")
public interface AdriveV1IService extends ApiService {

    @Alias("user_verify/get")
    void rp_verify_result(RpVerifyRequest request, Callback<RpVerifyResultResponse> callback);
}
