/*
 * Builds a batch of detail lookups, one per FileObject of a share, through the same method and
 * URL. toRequest walks the list in order. It wraps each file's id, extension and drive id in a
 * ShareDetailRequest and uses its map as the sub-request body. The file list is kept by reference,
 * not copied.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.mivano.databox.filecore.idl.object.file.FileObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareGetDownloadInfoBatchRequest {

    /**
     * Holds the caller's list itself; setFileObjects clears and refills that same list, so it must
     * be mutable.
     */
    public final List<FileObject> mFileObjects;

    public final String mMethod;

    public final String mUrl;

    public final String mShareId;

    public final Map<String,String> headerMap = new HashMap<>();

    public Map<String, Object> mExtra;

    /**
     * Backend batch op request
     *
     * @param method         the method
     * @param url            the url
     * @param shareId the shareId
     * @param fileObjects the list of file objects
     */
    public ShareGetDownloadInfoBatchRequest(String method, String url, String shareId, List<FileObject> fileObjects) {
        mMethod = method;
        mUrl = url;
        mShareId = shareId;
        mFileObjects = fileObjects;
    }


    @SuppressWarnings("unused")
    public void setFileObjects(List<FileObject> fileObjects) {
        mFileObjects.clear();
        mFileObjects.addAll(fileObjects);
    }

    /**
     * Get file objects
     *
     * @return the file objects list
     */
    public List<FileObject> getFileObjects() {
        return mFileObjects;
    }

    public void putExtra(String key, Object value) {
        if (mExtra == null) {
            mExtra = new HashMap<>();
        }
        mExtra.put(key,value);
    }

    public Map<String,String> getHeaderMap() {
        return headerMap;
    }

    public PDSBatchRequest toRequest() {
        PDSBatchRequest pdsBatchRequest = new PDSBatchRequest();
        pdsBatchRequest.requests = new ArrayList<>();
        List<FileObject> fileObjects = mFileObjects;
        // The list must be non-null and hold no null entries, since each entry is read directly;
        // an empty list yields no sub-requests.
        for(int i = 0;i<fileObjects.size();i++) {
            FileObject fileObject = fileObjects.get(i);
            BatchSubRequest item = new BatchSubRequest();
            // As in the share copy batch, the first sub-request's id is "0" and later ones use the
            // file id; each body still names its own file.
            if (i == 0) {
                item.id = "0";
            } else {
                item.id = fileObject.getFileId();
            }
            item.method = mMethod;
            item.url = mUrl;

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            item.headers = headers;

            // the file extension selects the image, video or audio options of the detail request
            ShareDetailRequest request = new ShareDetailRequest(null, mShareId, fileObject.getFileId(), fileObject.getFileExtension(),fileObject.getDriveId());
            // The body carries a 600-second expiry and get_streams_url true; the share token is
            // passed as null, so with fastjson's defaults that key is absent.
            item.body = request.toMap();

            pdsBatchRequest.requests.add(item);
        }

        // Every batch built here targets the "file" resource.
        pdsBatchRequest.resource = "file";

        return pdsBatchRequest;
    }
}
