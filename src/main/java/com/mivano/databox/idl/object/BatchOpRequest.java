/*
 * Builds a PDSBatchRequest that applies one HTTP method and URL to many files. The constructor or
 * setFileObjectList fills an owned list of FileData, and putExtra adds body fields shared by every
 * file. toRequest then turns each non-null FileData into a JSON sub-request whose body holds its
 * drive id, file id and the extras.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.BatchSubRequest;
import com.mivano.databox.idl.model.PDSBatchRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileData;
import com.mivano.common.util.CollectionUtil;

public class BatchOpRequest {
    private final String mMethod;
    private final String mUrl;

    /**
     * Created on the first putExtra call; null means there are no extra body fields.
     */
    private Map<String, Object> mExtra;

    /**
     * Owned list: both setters copy entries into it, so later changes to the caller's list have no
     * effect. It is never reassigned, so it is never null.
     */
    private List<FileData> mFileObjectList = new ArrayList<>();

    public BatchOpRequest(String method, String url, List<FileData> list) {
        mMethod = method;
        mUrl = url;
        mFileObjectList.clear();
        if (!CollectionUtil.isEmpty(list)) {
            mFileObjectList.addAll(list);
        }
    }

    /**
     * Returns the live internal list, so edits made through it change what toRequest sends.
     */
    public List<FileData> getFileObjectList() {
        return mFileObjectList;
    }

    public void putExtra(String k, Object v) {
        if (mExtra == null) {
            mExtra = new HashMap<>();
        }
        mExtra.put(k, v);
    }

    public void setFileObjectList(List<FileData> fileObjectList) {
        mFileObjectList.clear();
        if (!CollectionUtil.isEmpty(fileObjectList)) {
            mFileObjectList.addAll(fileObjectList);
        }
    }

    public PDSBatchRequest toRequest() {
        PDSBatchRequest request = new PDSBatchRequest();
        request.requests = new ArrayList<>();
        if (mFileObjectList == null) {
            // 给个空数组，理论不可能。
        } else {
            for (FileData object : mFileObjectList) {
                if (object == null) {
                    continue;
                }
                String driveId = object.getDriveId();
                String fileId = object.getFileId();
                BatchSubRequest subRequest = new BatchSubRequest();
                // The sub-request id is the file id, so a file listed twice gives two sub-requests
                // with the same id.
                subRequest.id = fileId;
                subRequest.method = mMethod;
                subRequest.url = mUrl;

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                subRequest.headers = headers;

                // Extras are merged after drive_id and file_id, so an extra with either key
                // overrides it. With two files and putExtra("k", v), both bodies become {drive_id,
                // file_id, k}, and each gets its own map.
                Map<String, Object> body = new HashMap<>();
                body.put("drive_id", driveId);
                body.put("file_id", fileId);
                if (mExtra != null) {
                    body.putAll(mExtra);
                }
                subRequest.body = body;
                request.requests.add(subRequest);
            }
        }
        request.resource = "file";
        return request;
    }
}
