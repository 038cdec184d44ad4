/*
 * Builds a ListAddressGroupsRequest for one page. The drive id is read from AlbumBackupManager
 * each time toModel runs, the thumbnail strings and the limit of 10 are fixed, and only the marker
 * comes from the caller.
 */
package com.mivano.databox.idl.object;

import androidx.annotation.Nullable;

import com.mivano.databox.idl.model.ListAddressGroupsRequest;

import unnamed.AlbumBackupManager;

public class ListAddressGroupsRequestObject {

    @Nullable
    private String marker;

    public ListAddressGroupsRequestObject(@Nullable String marker) {
        this.marker = marker;
    }

    public ListAddressGroupsRequest toModel(){
        ListAddressGroupsRequest request = new ListAddressGroupsRequest();
        request.driveId = AlbumBackupManager.getInstance().getDriveId();
        request.imageThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,jpg";
        request.videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";
        request.limit = 10;
        request.marker = marker;
        return request;
    }
}
