/*
 * Declares one NoAuth call, config, under "adrive/v1/system", the same "adrive/v1" prefix
 * DriveUserIService uses; it exchanges a SystemConfigRequest for a SystemConfigResponse.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.SystemConfigResponse;
import com.selrovel.idl.NoAuth;

import unnamed.ApiService;
import unnamed.ResponseCallback;
import com.mivano.databox.idl.model.SystemConfigRequest;

@Uri("adrive/v1/system")
public interface SystemIService extends ApiService {

    @NoAuth
    void config(SystemConfigRequest request, ResponseCallback<SystemConfigResponse> callback);
}
