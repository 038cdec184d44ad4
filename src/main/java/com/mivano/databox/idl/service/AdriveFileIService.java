/*
 * Declares a single create operation under the albums file URI, taking a CreateFileRequest and
 * reporting the resulting FileInfoResponse through the callback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.CreateFileRequest;
import com.mivano.databox.idl.model.FileInfoResponse;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("adrive/v1/biz/albums/file")
public interface AdriveFileIService extends ApiService {

    void create(CreateFileRequest createFileRequest, Callback<FileInfoResponse> callback);
}
