/*
 * Notification endpoints under "v1/notifications"; update and list both deliver a VipResponse
 * wrapping a single VipTask, and list sends an EmptyRequest.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.EmptyRequest;
import com.mivano.databox.idl.model.VipResponse;
import com.mivano.databox.idl.model.VipRewardsRequest;
import com.mivano.databox.idl.model.VipTask;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v1/notifications")
public interface NotificationsIService extends ApiService {
    void update(VipRewardsRequest request, ResponseCallback<VipResponse<VipTask>> callback);
    void list(EmptyRequest request, ResponseCallback<VipResponse<VipTask>> callback);
}
