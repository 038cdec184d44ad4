/*
 * Normalizes a PDSBatchResponse into a list of sub-responses and never returns null. A null
 * response or response list gives an empty list, null entries are dropped, and entries with a null
 * body are replaced by a fresh BatchSubResponse.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.BatchSubResponse;
import com.mivano.databox.idl.model.PDSBatchResponse;

import java.util.ArrayList;
import java.util.List;

public class BatchOpResponse {
    private final List<BatchSubResponse> mSubResponses = new ArrayList<>();

    public static BatchOpResponse from(PDSBatchResponse response) {
        BatchOpResponse r = new BatchOpResponse();
        if (response == null) {
            // 给个空数组，理论不可能。
        } else if (response.responses == null) {
            // 给个空数组，理论不可能。
        } else {
            for (BatchSubResponse s : response.responses) {
                if (s == null) {
                    continue;
                } else if (s.body == null) {
                    // 也是理论不可能，单个请求的响应为空时，里面会有错误
                    r.mSubResponses.add(new BatchSubResponse());
                } else {
                    r.mSubResponses.add(s);
                }
            }
        }
        return r;
    }

    /**
     * Live internal list; its size equals the number of non-null input entries.
     */
    public List<BatchSubResponse> getSubResponses() {
        return mSubResponses;
    }
}
