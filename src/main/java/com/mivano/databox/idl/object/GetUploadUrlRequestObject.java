/*
 * Holds the fields of an upload-URL request in public mutable fields and turns them into a
 * GetUploadUrlRequest through toModel. toModel copies each plain field as is and converts each
 * part entry with that entry's own toModel. toString gives a one-line dump and formats the part
 * list through ListFormatter.
 */
package com.mivano.databox.idl.object;

import com.mivano.databox.idl.model.CreateFileRequest;
import com.mivano.databox.idl.model.GetUploadUrlRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListFormatter;
import com.mivano.common.util.CollectionUtil;

public class GetUploadUrlRequestObject {
    public String driveId;
    public String name;
    public String parentFileId;
    public String fileId;
    public String uploadId;
    public String type;
    public String contentType;
    public List<CreateFileRequestPartInfoObject> partInfoList;
    private CreateFileRequest mFileRequest;

    public GetUploadUrlRequestObject() {
    }

    /**
     * The given list is stored by reference, not copied, so later changes the caller makes to that
     * list show up in the next toModel call.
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

    public GetUploadUrlRequest toModel() {
        GetUploadUrlRequest request = new GetUploadUrlRequest();

        request.driveId = driveId;
        request.name = name;
        request.parentFileId = parentFileId;
        request.fileId = fileId;
        request.uploadId = uploadId;
        request.type = type;
        request.contentType = contentType;
        // The model's part list is always a new, non-null ArrayList, even when partInfoList is
        // null or empty, so code reading the model can iterate it without a null check.
        request.partInfoList = new ArrayList<>();

        if (CollectionUtil.isNotEmpty(partInfoList)) {
            for (CreateFileRequestPartInfoObject object : partInfoList) {
                // Null entries are skipped rather than converted, so the model's list can be
                // shorter than partInfoList; a source list of [a, null, b] yields two parts.
                if (object == null) {
                    continue;
                }
                request.partInfoList.add(object.toModel());
            }
        }

        return request;
    }

    @Override
    public String toString() {
        return "GetUploadUrlRequestObject{" +
                "driveId='" + driveId + '\'' +
                ", name='" + name + '\'' +
                ", parentFileId='" + parentFileId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", uploadId='" + uploadId + '\'' +
                ", type='" + type + '\'' +
                ", contentType='" + contentType + '\'' +
                ", partInfoList=" + ListFormatter.format(partInfoList) +
                ", mFileRequest=" + mFileRequest +
                '}';
    }
}
