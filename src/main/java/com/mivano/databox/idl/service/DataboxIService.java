/*
 * Databox endpoints under "v2/databox", each pairing its own request model with a matching
 * response model delivered through a ResponseCallback; they cover album backup, audio and video
 * play info, and personal info.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.EnableAlbumBackupRequest;
import com.mivano.databox.idl.model.EnableAlbumBackupResponse;
import com.mivano.databox.idl.model.GetAudioPlayInfoRequest;
import com.mivano.databox.idl.model.GetAudioPlayInfoResponse;
import com.mivano.databox.idl.model.GetPersonalInfoRequest;
import com.mivano.databox.idl.model.GetPersonalInfoResponse;
import com.mivano.databox.idl.model.GetVideoPlayInfoRequest;
import com.mivano.databox.idl.model.GetVideoPlayInfoResponse;

import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("v2/databox")
public interface DataboxIService extends ApiService {
    void enable_album_backup(EnableAlbumBackupRequest request, ResponseCallback<EnableAlbumBackupResponse> callback);

    void get_audio_play_info(GetAudioPlayInfoRequest request, ResponseCallback<GetAudioPlayInfoResponse> callback);

    void get_video_play_info(GetVideoPlayInfoRequest request, ResponseCallback<GetVideoPlayInfoResponse> callback);

    /**
     * GetPersonalInfoRequest declares no fields, so this call sends an empty request object.
     */
    void get_personal_info(GetPersonalInfoRequest request, ResponseCallback<GetPersonalInfoResponse> callback);
}
