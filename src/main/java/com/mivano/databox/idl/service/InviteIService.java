package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.selrovel.idl.NoAuth;

import unnamed.ApiService;
import unnamed.CheckCodeRequest;
import unnamed.ExternalUseCodeRequest;
import unnamed.GetOngoingEventRequest;
import unnamed.OngoingEventResponse;
import unnamed.ResponseCallback;

@Uri("v2/invite")
public interface InviteIService extends ApiService {
    @NoAuth
    void check_code(CheckCodeRequest request, ResponseCallback<Void> callback);

    @NoAuth
    void external_use_code(ExternalUseCodeRequest request, ResponseCallback<Void> callback);

    @NoAuth
    void get_ongoing_event(GetOngoingEventRequest request, ResponseCallback<OngoingEventResponse> callback);
}
