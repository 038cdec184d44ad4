/*
 * Recycle-bin endpoints under "v2/recyclebin". list reuses the file-listing ListFileRequest and
 * ListFileResponse, while trash, restore and clear all exchange RecycleBinFileRequest for
 * RecycleBinFileResponse through a ResponseCallback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.ListFileRequest;
import com.mivano.databox.idl.model.ListFileResponse;
import com.mivano.databox.idl.model.RecycleBinFileRequest;
import com.mivano.databox.idl.model.RecycleBinFileResponse;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2/recyclebin")
public interface RecycleBinService extends ApiService {
    void list(ListFileRequest request, ResponseCallback<ListFileResponse> callback);

    void trash(RecycleBinFileRequest request, ResponseCallback<RecycleBinFileResponse> callback);

    void restore(RecycleBinFileRequest request, ResponseCallback<RecycleBinFileResponse> callback);

    void clear(RecycleBinFileRequest request, ResponseCallback<RecycleBinFileResponse> callback);
}
