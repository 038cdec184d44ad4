/*
 * Builds a batch request that asks for download info on shared files, with one sub-request per
 * FileObject. All sub-requests use the same method, url and share id. Each body comes from a
 * ShareDetailRequest built from that object's file id and extension. The caller's header map and
 * extras are kept on the object, but toRequest neither reads them nor adds them to sub-requests.
 * setFileObjects empties and refills the list passed to the constructor, so the caller's list
 * changes too.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.BatchSubRequest;
import com.mivano.databox.idl.model.PDSBatchRequest;
import com.mivano.databox.idl.model.ShareDetailRequest;
import com.mivano.databox.idl.object.file.FileObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareGetDownloadInfoBatchRequest {

    private final String mMethod;
    private final String mUrl;
    private final String mShareId;      // 分享Id
    private final List<FileObject> mFileObjects;

    private final Map<String, String> headerMap = new HashMap<>();
    private Map<String, Object> mExtra;

    public ShareGetDownloadInfoBatchRequest(String method, String url, String shareId, List<FileObject> fileObjects) {
        mMethod = method;
        mUrl = url;
        mShareId = shareId;
        mFileObjects = fileObjects;
    }

    public List<FileObject> getFileObjects() {
        return mFileObjects;
    }


    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    /**
     * The map is created on first call. A repeated key replaces the earlier value.
     */
    public void putExtra(String key, Object value) {
        if (mExtra == null) {
            mExtra = new HashMap<>();
        }
        mExtra.put(key, value);
    }

    public void setFileObjects(List<FileObject> fileObjects) {
        mFileObjects.clear();
        mFileObjects.addAll(fileObjects);
    }

    public PDSBatchRequest toRequest() {
        PDSBatchRequest request = new PDSBatchRequest();

        List<BatchSubRequest> requests = new ArrayList<>();
        for (int i = 0; i < mFileObjects.size(); i++) {
            FileObject fileObject = mFileObjects.get(i);

            BatchSubRequest requestItem = new BatchSubRequest();
            // For objects with file ids [a, b], the sub-request ids are "0" and "b".
            requestItem.id = i == 0 ? "0" : fileObject.getFileId();      // 除了0号自请求外，其它id为文件id
            requestItem.method = mMethod;

            requestItem.url = mUrl;

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            requestItem.headers = headers;


            // The first argument is passed as null. The share id, file id and file extension fill
            // the rest, and toMap turns the result into the body map.
            ShareDetailRequest shareDetailRequest = new ShareDetailRequest(null,
                    mShareId,
                    fileObject.getFileId(),
                    fileObject.getFileExtension());

            requestItem.body = shareDetailRequest.toMap();

            requests.add(requestItem);
        }

        request.requests = requests;
        request.resource = "file";
        return request;
    }



}
