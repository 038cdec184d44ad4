/*
 * Declares update, move and delete calls for files under v3/file, each with its own request type.
 * Update answers with a GetFileResponse rather than an update-specific type, while move and delete
 * have matching response types.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.DeleteFileRequest;
import com.mivano.databox.idl.model.DeleteFileResponse;
import com.mivano.databox.idl.model.GetFileResponse;
import com.mivano.databox.idl.model.MoveFileRequest;
import com.mivano.databox.idl.model.MoveFileResponse;
import com.mivano.databox.idl.model.UpdateFileRequest;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("v3/file")
public interface FileIServiceV3 extends ApiService {

    void update(UpdateFileRequest updateRequest, Callback<GetFileResponse> callback);

    void move(MoveFileRequest moveRequest, Callback<MoveFileResponse> callback);

    void delete(DeleteFileRequest deleteRequest, Callback<DeleteFileResponse> callback);
}
