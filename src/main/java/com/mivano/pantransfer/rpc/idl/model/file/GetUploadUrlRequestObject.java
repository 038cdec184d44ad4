/*
 * Caller-side form of an upload-URL request whose toModel copies the plain fields into a
 * GetUploadUrlRequest and turns each non-null part entry into a PartInfo. It also carries the
 * creation request it belongs to in mFileRequest, which toModel leaves out. toString prints every
 * field, including that request, for logs.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import com.mivano.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class GetUploadUrlRequestObject {
    public String driveId;
    public String name;
    public String parentFileId;
    public String contentType;
    public String fileId;
    public String uploadId;
    public String type;
    public String boundId;
    public List<CreateFileRequestPartInfoObject> partInfoList;
    //不传给服务端，仅供代码内部使用
    public CreateFileRequest mFileRequest;

    public GetUploadUrlRequestObject() {
    }

    /**
     * Stores the given part list by reference, so later edits to it change what toModel sends;
     * boundId and mFileRequest stay null until set.
     */
    public GetUploadUrlRequestObject(String driveId, String name, String parentFileId, String fileId, String uploadId, String type, String contentType, List<CreateFileRequestPartInfoObject> partInfoList) {
        this.driveId = driveId;
        this.name = name;
        this.parentFileId = parentFileId;
        this.fileId = fileId;
        this.uploadId = uploadId;
        this.type = type;
        this.contentType = contentType;
        this.partInfoList = partInfoList;
    }

    /**
     * Same pattern as CreateFileRequestObject.toModel: a new model per call with a fresh part
     * list, never null and empty when there are no parts.
     */
    public GetUploadUrlRequest toModel() {
        GetUploadUrlRequest getUploadUrlRequest = new GetUploadUrlRequest();
        getUploadUrlRequest.driveId = this.driveId;
        getUploadUrlRequest.name = this.name;
        getUploadUrlRequest.parentFileId = this.parentFileId;
        getUploadUrlRequest.fileId = this.fileId;
        getUploadUrlRequest.uploadId = this.uploadId;
        getUploadUrlRequest.type = this.type;
        getUploadUrlRequest.contentType = this.contentType;
        getUploadUrlRequest.partInfoList = new ArrayList<>();
        getUploadUrlRequest.boundId = this.boundId;

        // Null entries are dropped, so a list of three with one null gives two PartInfo entries.
        if (CollectionUtil.isNotEmpty(partInfoList)) {
            for (CreateFileRequestPartInfoObject partInfo : partInfoList) {
                if (partInfo != null) {
                    getUploadUrlRequest.partInfoList.add(partInfo.toModel());
                }
            }
        }

        return getUploadUrlRequest;
    }

    /**
     * Parts print through CollectionUtil.toString; mFileRequest prints with Object's default form,
     * as CreateFileRequest has no toString of its own.
     */
    @Override
    public String toString() {
        return "GetUploadUrlRequestObject{" +
                "driveId='" + driveId + '\'' +
                ", name='" + name + '\'' +
                ", parentFileId='" + parentFileId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", uploadId='" + uploadId + '\'' +
                ", type='" + type + '\'' +
                ", boundId='" + boundId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", partInfoList=" + CollectionUtil.toString(partInfoList) +
                ", mFileRequest=" + mFileRequest +
                '}';
    }
}
