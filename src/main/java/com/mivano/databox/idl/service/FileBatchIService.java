/*
 * Declares a single batch call mounted directly on "v2", exchanging a PDSBatchRequest for a
 * PDSBatchResponse through a ResponseCallback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.PDSBatchRequest;
import com.mivano.databox.idl.model.PDSBatchResponse;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2")
public interface FileBatchIService extends ApiService {
    void batch(PDSBatchRequest request, ResponseCallback<PDSBatchResponse> callback);
}
