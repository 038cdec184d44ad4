/*
 * Collects document items plus one method and URL, and toRequest turns them into a PDSBatchRequest
 * with one BatchSubRequest per non-null item, in list order. Each sub-request body is built in
 * layers. First come the item's drive id, file id, name and type, then every extra added through
 * putExtra, then a compilation id for video room objects. The resource defaults to "file" unless
 * setResource was called with a non-null value.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.mivano.common.util.CollectionUtil;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filecore.idl.object.file.AbsVideoRoomObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Batch op request
 *
 */
public class BatchOpRequest {

    /**
     * Filled by copying the caller's list in the constructor and setter, so later changes to the
     * caller's list are not seen here.
     */
    public final List<DocumentItem> mFileObjectList = new ArrayList<>();

    public final String mMethod;

    public final String mUrl;

    public String resource;

    /**
     * Created on the first putExtra call; while null, toRequest adds no extra keys.
     */
    public Map<String, Object> mExtra;

    public BatchOpRequest(String method, String url, List<DocumentItem> fileObjectList) {
        mMethod = method;
        mUrl = url;
        mFileObjectList.clear();
        if (!CollectionUtil.isEmpty(fileObjectList)) {
            mFileObjectList.addAll(fileObjectList);
        }
    }

    /**
     * Get file object list
     *
     * @return the file object list
     */
    public List<DocumentItem> getFileObjectList() {
        // Returns the internal list itself, so a caller that changes it also changes what
        // toRequest sends.
        return mFileObjectList;
    }

    @SuppressWarnings("unused")
    public void setFileObjectList(List<DocumentItem> fileObjectList) {
        mFileObjectList.clear();
        if (!CollectionUtil.isEmpty(fileObjectList)) {
            mFileObjectList.addAll(fileObjectList);
        }
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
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
        List<DocumentItem> fileObjectList = mFileObjectList;
        if (fileObjectList != null) {
            for (DocumentItem documentItem : fileObjectList) {
                if (documentItem == null) {
                    continue;
                }

                String drive_id = documentItem.getDriveId();
                String file_id = documentItem.getFileId();
                String name = documentItem.getName();
                String type = documentItem.getType();
                BatchSubRequest item = new BatchSubRequest();
                // The sub-request id is the file id, which ties each reply back to its item.
                item.id = file_id;
                item.method = mMethod;
                item.url = mUrl;

                Map<String,String> headers = new HashMap<>();
                headers.put("Content-Type","application/json");
                item.headers = headers;

                Map<String, Object> map = new HashMap<>();
                map.put("drive_id", drive_id);
                map.put("file_id", file_id);
                map.put("file_name", name);
                map.put("type", type);
                if (mExtra != null) {
                    // Extras are merged after the fixed keys, so an extra keyed "type" replaces
                    // the item's own type.
                    map.putAll(mExtra);
                }

                // Added after the extras and only when non-null, so a non-null compilation id wins
                // over an extra with the same key.
                if (documentItem.getFileObject() instanceof AbsVideoRoomObject) {
                    String compilationId = ((AbsVideoRoomObject)documentItem.getFileObject()).getCompilationId();
                    if (compilationId != null) {
                        map.put("compilation_id", compilationId);
                    }
                }

                item.body = map;

                pdsBatchRequest.requests.add(item);
            }
        }

        // Only null falls back to "file"; any other value, including an empty string, is sent
        // unchanged.
        if (resource == null) {
            pdsBatchRequest.resource = "file";
        } else {
            pdsBatchRequest.resource = resource;
        }

        return pdsBatchRequest;
    }
}
