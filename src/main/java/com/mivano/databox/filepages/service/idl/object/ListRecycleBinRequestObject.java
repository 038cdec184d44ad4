package com.mivano.databox.filepages.service.idl.object;

import androidx.annotation.Nullable;

import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest;

public class ListRecycleBinRequestObject {
    /**
     * file id 分页标识，获取第二页或更多时需要的标识
     */
    public final String marker;

    /**
     * drive id 必需参数
     */
    public final String driveId;

    /**
     * file id 要列出的目录的 ID
     */
    public final String parentFileId;

    /**
     * @param driveId      drive id 必需参数
     * @param parentFileId file id 要列出的目录的 ID
     * @param marker       file id 分页标识，获取第二页或更多时需要的标识
     */
    public ListRecycleBinRequestObject(String driveId, @Nullable String parentFileId, @Nullable String marker) {
        // driveId is required; parentFileId and marker may be null.
        this.marker = marker;
        this.parentFileId = parentFileId;
        this.driveId = driveId;
    }

    /**
     * Only drive, parent, page size 100 and marker are set; every other ListFileRequest field
     * keeps its default.
     */
    public ListFileRequest toModel() {
        ListFileRequest request = new ListFileRequest();
        request.driveId = driveId;
        request.parentFileId = parentFileId;
        request.limit = 100;
        request.marker = marker;
        return request;
    }
}
