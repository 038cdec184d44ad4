/*
 * Builds a batch that sends each file id of one share through the same method and URL. toRequest
 * makes one sub-request per id, in list order. Each body holds file_id, the share id and then any
 * extras. The list is kept by reference, not copied.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareCopyBatchOpRequest {

    /**
     * Holds the caller's list itself; setFileIds clears and refills that same list, so it must be
     * mutable and the caller sees the change.
     */
    public final List<String> mFileIds;

    public final String mMethod;

    public final String mUrl;

    public final String mShareId;

    public Map<String, Object> mExtra;


    /**
     * Backend batch op request
     *
     * @param method         the method
     * @param url            the url
     * @param shareId the shareId
     * @param fileIds the list of fileIds
     */
    public ShareCopyBatchOpRequest(String method, String url,String shareId,List<String> fileIds) {
        mMethod = method;
        mUrl = url;
        mShareId = shareId;
        mFileIds = fileIds;
    }


    @SuppressWarnings("unused")
    public void setFileIds(List<String> fileIds) {
        mFileIds.clear();
        mFileIds.addAll(fileIds);
    }

    /**
     * Get fileIds
     *
     * @return the fileIds list
     */
    public List<String> getFileIds() {
        return mFileIds;
    }

    public void putExtra(String key, Object value) {
        if (mExtra == null) {
            mExtra = new HashMap<>();
        }
        mExtra.put(key,value);
    }

    public PDSBatchRequest toRequest() {
        PDSBatchRequest pdsBatchRequest = new PDSBatchRequest();
        pdsBatchRequest.requests = new ArrayList<>();
        List<String> fileIds = mFileIds;
        // The list must be non-null; an empty list yields a batch with no sub-requests.
        for(int i = 0;i<fileIds.size();i++) {
            String file_id = fileIds.get(i);
            BatchSubRequest item = new BatchSubRequest();
            // The first sub-request always gets the id "0" and later ones use their file id. For
            // ids [a, b], the sub-request ids are "0" and "b", while the bodies still carry
            // file_id a and b.
            if (i == 0) {
                item.id = "0";
            } else {
                item.id = file_id;
            }
            item.method = mMethod;
            item.url = mUrl;

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            item.headers = headers;

            Map<String, Object> map = new HashMap<>();
            map.put("file_id", file_id);
            map.put("share_id",mShareId);
            if (mExtra != null) {
                // Extras are merged last, so they override file_id or share_id if they use those
                // keys.
                map.putAll(mExtra);
            }

            item.body = map;

            pdsBatchRequest.requests.add(item);
        }

        pdsBatchRequest.resource = "file";

        return pdsBatchRequest;
    }
}
