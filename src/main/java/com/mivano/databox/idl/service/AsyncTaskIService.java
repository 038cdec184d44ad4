/*
 * Declares one call under "v2/async_task": get sends a GetAsyncTaskRequest and hands a
 * GetAsyncTaskResponse to the callback.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.GetAsyncTaskRequest;
import com.mivano.databox.idl.model.GetAsyncTaskResponse;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2/async_task")
public interface AsyncTaskIService extends ApiService {
    void get(GetAsyncTaskRequest request, ResponseCallback<GetAsyncTaskResponse> callback);
}
