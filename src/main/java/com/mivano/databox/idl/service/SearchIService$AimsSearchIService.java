/*
 * Declares search under "v2/aims", using the same SearchFileRequest and SearchFileResponse models
 * as the search declared under "v2/file".
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.SearchFileRequest;
import com.mivano.databox.idl.model.SearchFileResponse;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2/aims")
public interface SearchIService$AimsSearchIService extends ApiService {
    void search(SearchFileRequest request, ResponseCallback<SearchFileResponse> callback);
}
