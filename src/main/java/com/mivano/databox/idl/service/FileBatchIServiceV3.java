/*
 * Declares a batch call under the v3 URI using the same PDSBatchRequest and PDSBatchResponse types
 * as the adrive/v2 batch interface.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.PDSBatchRequest;
import com.mivano.databox.idl.model.PDSBatchResponse;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("v3")
public interface FileBatchIServiceV3 extends ApiService {

    void batch(PDSBatchRequest req, Callback<PDSBatchResponse> callback);
}
