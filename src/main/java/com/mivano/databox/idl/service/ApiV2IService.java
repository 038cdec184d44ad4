/*
 * Declares one report_event call under v2 that sends the share token as the x-share-token header
 * alongside the ShareReportEventRequest, with no response payload.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Header;
import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.ShareReportEventRequest;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("v2")
public interface ApiV2IService extends ApiService {
    void report_event(@Header("x-share-token") String share_token, ShareReportEventRequest request, Callback<Void> callback);
}
