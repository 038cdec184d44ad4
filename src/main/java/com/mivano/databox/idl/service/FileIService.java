/*
 * File endpoints under "v2/file". Every method is void and reports its typed result through a
 * ResponseCallback instead of a return value. Several calls share models: list, walk and
 * list_by_custom_index_key all send ListFileRequest and receive ListFileResponse, create and
 * get_upload_url both yield FileInfoResponse, and update and complete both yield GetFileResponse.
 * get_last_cursor and list_delta use cursor and delta models of their own.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.CompleteFileRequest;
import com.mivano.databox.idl.model.CreateFileRequest;
import com.mivano.databox.idl.model.DeleteFileRequest;
import com.mivano.databox.idl.model.DeleteFileResponse;
import com.mivano.databox.idl.model.FileInfoResponse;
import com.mivano.databox.idl.model.FileModel;
import com.mivano.databox.idl.model.GetFileDownloadUrlRequest;
import com.mivano.databox.idl.model.GetFileDownloadUrlResponse;
import com.mivano.databox.idl.model.GetFileRequest;
import com.mivano.databox.idl.model.GetFileResponse;
import com.mivano.databox.idl.model.GetLastCursorRequest;
import com.mivano.databox.idl.model.GetLastCursorResponse;
import com.mivano.databox.idl.model.GetUploadUrlRequest;
import com.mivano.databox.idl.model.ListDeltaRequest;
import com.mivano.databox.idl.model.ListDeltaResponse;
import com.mivano.databox.idl.model.ListFileRequest;
import com.mivano.databox.idl.model.ListFileResponse;
import com.mivano.databox.idl.model.MoveFileRequest;
import com.mivano.databox.idl.model.MoveFileResponse;
import com.mivano.databox.idl.model.ScanRequest;
import com.mivano.databox.idl.model.ScanResponse;
import com.mivano.databox.idl.model.UpdateFileRequest;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2/file")
public interface FileIService extends ApiService {
    /**
     * The same ListFileRequest and ListFileResponse pair is reused by walk and
     * list_by_custom_index_key here and by RecycleBinService.list, so a field change to either
     * model affects all four calls.
     */
    void list(ListFileRequest request, ResponseCallback<ListFileResponse> callback);

    /**
     * Unlike update and complete, get hands the bare FileModel to the callback rather than a
     * GetFileResponse wrapper.
     */
    void get(GetFileRequest request, ResponseCallback<FileModel> callback);

    void create(CreateFileRequest request, ResponseCallback<FileInfoResponse> callback);

    void get_upload_url(GetUploadUrlRequest request, ResponseCallback<FileInfoResponse> callback);

    void get_download_url(GetFileDownloadUrlRequest request, ResponseCallback<GetFileDownloadUrlResponse> callback);

    void walk(ListFileRequest request, ResponseCallback<ListFileResponse> callback);

    void update(UpdateFileRequest request, ResponseCallback<GetFileResponse> callback);

    void move(MoveFileRequest request, ResponseCallback<MoveFileResponse> callback);

    void complete(CompleteFileRequest request, ResponseCallback<GetFileResponse> callback);

    void delete(DeleteFileRequest request, ResponseCallback<DeleteFileResponse> callback);

    void get_last_cursor(GetLastCursorRequest request, ResponseCallback<GetLastCursorResponse> callback);

    void list_delta(ListDeltaRequest request, ResponseCallback<ListDeltaResponse> callback);

    void scan(ScanRequest request, ResponseCallback<ScanResponse> callback);

    void list_by_custom_index_key(ListFileRequest request, ResponseCallback<ListFileResponse> callback);
}
