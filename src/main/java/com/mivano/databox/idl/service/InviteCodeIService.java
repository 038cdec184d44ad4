/*
 * Invitation-code endpoints under "v1/invitationCode"; both calls send the same
 * CheckPhoneInfoRequest but return different response models.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.selrovel.idl.NoAuth;

import unnamed.ApiService;
import com.mivano.databox.idl.model.CheckPhoneInviteCodeResponse;
import com.mivano.databox.idl.model.CheckPhoneInfoRequest;
import unnamed.ResponseCallback;
import com.mivano.databox.idl.model.UpdateCapacityResponse;

@Uri("v1/invitationCode")
public interface InviteCodeIService extends ApiService {
    void updateApplyBetaCapacity(CheckPhoneInfoRequest request, ResponseCallback<UpdateCapacityResponse> callback);

    /**
     * Only checkNewYearCode is marked NoAuth; updateApplyBetaCapacity above lacks the mark.
     */
    @NoAuth
    void checkNewYearCode(CheckPhoneInfoRequest request, ResponseCallback<CheckPhoneInviteCodeResponse> callback);
}
