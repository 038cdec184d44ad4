/*
 * Declares video calls under adrive/v1/video: list and recentList both answer with a
 * VideoResponse, recentList taking only an EmptyRequest, while update returns no payload.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.EmptyRequest;
import com.mivano.databox.idl.model.VideoRequest;
import com.mivano.databox.idl.model.VideoResponse;
import com.mivano.databox.idl.model.VideoUpdateRequest;

import unnamed.ApiService;
import unnamed.Callback;

@Uri("adrive/v1/video")
public interface DriveVideoIService extends ApiService {

    void list(VideoRequest request, Callback<VideoResponse> callback);

    void update(VideoUpdateRequest request, Callback<Void> callback);

    void recentList(EmptyRequest request, Callback<VideoResponse> callback);
}
