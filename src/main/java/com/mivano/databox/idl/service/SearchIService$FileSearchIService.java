/*
 * Declares search under "v2/file", the path FileIService also uses, exchanging SearchFileRequest
 * for SearchFileResponse through a ResponseCallback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.SearchFileRequest;
import com.mivano.databox.idl.model.SearchFileResponse;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2/file")
public interface SearchIService$FileSearchIService extends ApiService {

    void search(SearchFileRequest request, ResponseCallback<SearchFileResponse> callback);
}
