/*
 * Invite endpoints under "v2/invite", every one marked NoAuth. check_code and external_use_code
 * declare Void as their result type, so only get_ongoing_event yields a response model, a
 * GetOnGoingEventResponse.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.selrovel.idl.NoAuth;

import unnamed.ApiService;
import com.mivano.databox.idl.model.CheckCodeRequest;
import com.mivano.databox.idl.model.ExternalUseCodeRequest;
import com.mivano.databox.idl.model.GetOnGoingEventRequest;
import com.mivano.databox.idl.model.GetOnGoingEventResponse;
import unnamed.ResponseCallback;

@Uri("v2/invite")
public interface InviteIService extends ApiService {
    @NoAuth
    void check_code(CheckCodeRequest request, ResponseCallback<Void> callback);

    @NoAuth
    void external_use_code(ExternalUseCodeRequest request, ResponseCallback<Void> callback);

    @NoAuth
    void get_ongoing_event(GetOnGoingEventRequest request, ResponseCallback<GetOnGoingEventResponse> callback);
}
