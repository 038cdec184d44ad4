/*
 * Declares backup and system-file-info calls under adrive/v1/file, each mapped through an Alias to
 * a slash-separated name. Backup info is read with a GetBackedUpFileListRequest and written with
 * an UpdateBackedUpFileListRequest whose reply is an EmptyResponse. System file info can be listed
 * in full or fetched for a single request. Every reply arrives through the callback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.EmptyRequest;
import com.mivano.databox.idl.model.EmptyResponse;
import com.mivano.databox.idl.model.backup.GetBackedUpFileListRequest;
import com.mivano.databox.idl.model.backup.GetBackedUpFileListResponse;
import com.mivano.databox.idl.model.backup.GetSystemFileInfoListResponse;
import com.mivano.databox.idl.model.backup.GetSystemFileInfoRequest;
import com.mivano.databox.idl.model.backup.GetSystemFileInfoResponse;
import com.mivano.databox.idl.model.backup.UpdateBackedUpFileListRequest;
import com.selrovel.idl.Alias;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("adrive/v1/file")
public interface FileIServiceV1 extends ApiService {

    @Alias("backup/infos")
    void getBackupInfo(GetBackedUpFileListRequest req, Callback<GetBackedUpFileListResponse> callback);

    @Alias("backup/update")
    void updateBackupInfo(UpdateBackedUpFileListRequest req, Callback<EmptyResponse> callback);

    /**
     * Takes an EmptyRequest because the listing has no inputs, unlike getSystemFileInfo below,
     * which takes its own request type.
     */
    @Alias("systemFileInfo/list")
    void getSystemFileInfoList(EmptyRequest request,Callback<GetSystemFileInfoListResponse> callback);

    @Alias("systemFileInfo")
    void getSystemFileInfo(GetSystemFileInfoRequest request, Callback<GetSystemFileInfoResponse> callback);
}
