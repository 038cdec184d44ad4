/*
 * Builds a ListFileRequest from a drive id, parent id and marker given by the caller, with a fixed
 * limit of 100. No other fields are set, so the rest keep whatever defaults ListFileRequest gives
 * them.
 */
package com.mivano.databox.idl.object;

import androidx.annotation.Nullable;

import com.mivano.databox.idl.model.ListFileRequest;

public class ListRecycleBinRequestObject {

    private String driveId;
    private String parentFileId;

    @Nullable
    private String marker;

    public ListRecycleBinRequestObject(String driveId, @Nullable String parentFileId, @Nullable String marker) {
        this.marker = marker;
        this.parentFileId = parentFileId;
        this.driveId = driveId;
    }

    public ListFileRequest toModel(){
        final ListFileRequest request = new ListFileRequest();
        request.driveId = driveId;
        request.parentFileId = parentFileId;
        request.limit = 100;
        request.marker = marker;
        return request;
    }
}
