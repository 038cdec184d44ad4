/*
 * Builds a ListFileRequest under the root parent for the current drive. The drive id comes from
 * DriveManager when toModel runs, and the rest is fixed: custom index key starred_yes, fields "*",
 * limit 100, all set to false and fixed process strings.
 */
package com.mivano.databox.idl.object;

import androidx.annotation.Nullable;

import com.mivano.databox.idl.model.ListFileRequest;

import unnamed.DriveManager;

public class ListFavoriteRequestObject {

    @Nullable
    private String marker;

    /**
     * A null marker is passed through unchanged as the request's marker.
     */
    public ListFavoriteRequestObject(@Nullable String marker) {
        this.marker = marker;
    }

    public ListFileRequest toModel(){
        final ListFileRequest request = new ListFileRequest();
        request.driveId = DriveManager.getInstance().getDriveId();
        request.parentFileId = "root";
        request.imageThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,jpg|image/format,webp";
        request.imageUrlProcess = "image/resize,m_lfit,w_1080/format,webp";
        request.videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";
        request.customIndexKey = "starred_yes";
        request.limit = 100;
        request.fields = "*";
        request.marker = marker;
        request.all = Boolean.FALSE;
        return request;
    }
}
