/*
 * Declares one batch call under the adrive/v2 URI, sending a PDSBatchRequest and delivering a
 * PDSBatchResponse through a callback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.PDSBatchRequest;
import com.mivano.databox.idl.model.PDSBatchResponse;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("adrive/v2")
public interface AdriveBatchIService extends ApiService {

    void batch(PDSBatchRequest req, Callback<PDSBatchResponse> callback);
}
