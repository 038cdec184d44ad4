/*
 * Builds a batch request that sends one sub-request per file id, each with the same method, url
 * and share id. Callers construct it with the file id list, may add extras or replace the ids,
 * then call toRequest. Extras are merged into every sub-request body. setFileIds empties and
 * refills the same list object passed to the constructor, so the caller's list changes as well.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.BatchSubRequest;
import com.mivano.databox.idl.model.PDSBatchRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareCopyBatchOpRequest {

    private final String mMethod;
    private final String mUrl;
    private final String mShareId;      // 分享Id
    private final List<String> mFileIds;

    private Map<String, Object> mExtra;

    public ShareCopyBatchOpRequest(String method, String url, String shareId, List<String> fileIds) {
        mMethod = method;
        mUrl = url;
        mShareId = shareId;
        mFileIds = fileIds;
    }

    public List<String> getFileIds() {
        return mFileIds;
    }

    /**
     * 业务自定义上下文信息，每个 BatchSubRequest 独立携带
     */
    public void putExtra(String key, Object value) {
        // The map is created on first use, so toRequest can skip the merge when no extra was ever
        // added. A repeated key replaces the earlier value.
        if (mExtra == null) {
            mExtra = new HashMap<>();
        }
        mExtra.put(key, value);
    }

    public void setFileIds(List<String> fileIds) {
        mFileIds.clear();
        mFileIds.addAll(fileIds);
    }

    public PDSBatchRequest toRequest() {
        PDSBatchRequest request = new PDSBatchRequest();

        List<BatchSubRequest> requests = new ArrayList<>();
        for (int i = 0; i < mFileIds.size(); i++) {
            String fileId = mFileIds.get(i);

            BatchSubRequest requestItem = new BatchSubRequest();
            // With file ids [a, b, c], the sub-request ids come out as "0", "b" and "c".
            requestItem.id = i == 0 ? "0" : fileId;      // 除了0号自请求外，其它id为文件id
            requestItem.method = mMethod;

            requestItem.url = mUrl;

            // Each sub-request gets its own header map, so changing one does not affect the
            // others.
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            requestItem.headers = headers;

            Map<String, Object> body = new HashMap<>();
            body.put("file_id", fileId);
            body.put("share_id", mShareId);

            // Extras are merged after file_id and share_id, so an extra with either of those keys
            // overrides the per-file value.
            if (mExtra != null) {
                body.putAll(mExtra);
            }
            requestItem.body = body;
            requests.add(requestItem);
        }

        request.requests = requests;
        request.resource = "file";
        return request;
    }

}
