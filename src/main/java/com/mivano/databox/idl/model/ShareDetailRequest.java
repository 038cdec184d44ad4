/*
 * Builds the query for one shared file's details with a ten-minute lifetime, and picks processing
 * options by file type: resize settings for images, a snapshot thumbnail and play info for video,
 * and play info for audio. toMap turns the request into a Map keyed by the JSON names, for calls
 * that take their parameters as a map.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

import unnamed.FileTypeUtils;

public class ShareDetailRequest implements Serializable {

    /**
     * 10 * 60 * 1000 = 600000 ms, computed in int before it is widened to long.
     */
    public static final long EXPIRE_TIME_MILLIS = 10 * 60 * 1000; // 10min
    /**
     * 600000 / 1000 = 600 seconds, the value the typed constructor stores in expireSec.
     */
    public static final int EXPIRE_SEC = (int) (EXPIRE_TIME_MILLIS / 1000);

    /**
     * Unlike the other keys this one is camelCase, so toMap output holds it as "shareToken".
     */
    @JSONField(name = "shareToken")
    public String shareToken;

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "expire_sec")
    public int expireSec;

    @JSONField(name = "image_url_process")
    public String imageUrlProcess;

    @JSONField(name = "image_thumbnail_process")
    public String imageThumbnailProcess;

    @JSONField(name = "video_thumbnail_process")
    public String videoThumbnailProcess;

    @JSONField(name = "get_video_play_info")
    public boolean getVideoPlayInfo;

    @JSONField(name = "get_audio_play_info")
    public boolean getAudioPlayInfo;

    /**
     * Final and set to true, so every serialized request asks for streams URLs whatever the file
     * type.
     */
    @JSONField(name = "get_streams_url")
    public final boolean getStreamsUrl = true;

    /**
     * Absolute expiry as a timestamp: the current time plus 600000 ms, e.g. a clock reading of
     * 1000 ms gives 601000.
     */
    public static long getExpireTimeMillis() {
        return System.currentTimeMillis() + EXPIRE_TIME_MILLIS;
    }

    public ShareDetailRequest() {
    }

    /**
     * At most one branch below runs; a type FileTypeUtils treats as none of image, video or audio
     * leaves every processing field null and both play-info flags false.
     */
    public ShareDetailRequest(String shareToken, String shareId, String fid, String type) {
        this.shareToken = shareToken;
        this.shareId = shareId;
        this.fileId = fid;
        this.expireSec = EXPIRE_SEC;

        if (FileTypeUtils.isImage(type)) {
            // Both image strings are sent verbatim as processing instructions, one for the
            // thumbnail and one for the full image URL.
            this.imageThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,jpg|image/format,webp";
            this.imageUrlProcess = "image/resize,m_lfit,w_1080/format,webp";
        } else if (FileTypeUtils.isVideo(type)) {
            this.videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";
            this.getVideoPlayInfo = true;
        } else if (FileTypeUtils.isAudio(type)) {
            this.getAudioPlayInfo = true;
        }
    }

    public Map<String, Object> toMap() {
        // Round-trips through a JSON string so the keys come out as the @JSONField names; fastjson
        // drops null fields by default, so e.g. a video request has no image_url_process key.
        return JSON.parseObject(JSON.toJSONString(this), Map.class);
    }

    @Override
    public String toString() {
        // Debug text built from the ids, expiry and processing fields; shareToken is not part of
        // it.
        return "ShareDetailRequest{" +
                ", shareId='" + shareId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", expireSec=" + expireSec +
                ", imageUrlProcess='" + imageUrlProcess + '\'' +
                ", imageThumbnailProcess='" + imageThumbnailProcess + '\'' +
                ", videoThumbnailProcess='" + videoThumbnailProcess + '\'' +
                ", getVideoPlayInfo=" + getVideoPlayInfo +
                ", getAudioPlayInfo=" + getAudioPlayInfo +
                '}';
    }
}
