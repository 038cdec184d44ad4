/*
 * Turns a PDSBatchResponse into its own list of sub-responses, in the same order, skipping null
 * entries. Any entry whose body is null is replaced by an empty BatchSubResponse. A null response
 * or a null list gives an empty result.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch response
 *
 */
public class BatchOpResponse {

    public final List<BatchSubResponse> mSubResponses = new ArrayList<>();

    public List<BatchSubResponse> getSubResponses() {
        return mSubResponses;
    }


    public static BatchOpResponse from(PDSBatchResponse pdsBatchResponse) {
        BatchOpResponse batchOpResponse = new BatchOpResponse();
        if (pdsBatchResponse != null && pdsBatchResponse.responses != null) {
            for (BatchSubResponse response : pdsBatchResponse.responses) {
                if (response == null) {
                    continue;
                }
                if (response.body == null) {
                    // The empty replacement also drops the id and status, so that entry has a null
                    // id and status 0.
                    batchOpResponse.mSubResponses.add(new BatchSubResponse());
                } else {
                    batchOpResponse.mSubResponses.add(response);
                }
            }
        }

        return batchOpResponse;
    }
}
