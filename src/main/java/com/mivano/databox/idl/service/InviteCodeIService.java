package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.selrovel.idl.NoAuth;

import unnamed.ApiService;
import unnamed.CheckNewYearCodeResponse;
import unnamed.InviteCodeRequest;
import unnamed.ResponseCallback;
import unnamed.UpdateApplyBetaCapacityResponse;

/**
 * Served under v1 with camelCase method names, unlike the snake_case v2 services.
 */
@Uri("v1/invitationCode")
public interface InviteCodeIService extends ApiService {
    void updateApplyBetaCapacity(InviteCodeRequest request, ResponseCallback<UpdateApplyBetaCapacityResponse> callback);

    @NoAuth
    void checkNewYearCode(InviteCodeRequest request, ResponseCallback<CheckNewYearCodeResponse> callback);
}
