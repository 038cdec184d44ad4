/*
 * Parameters for fetching details of one file in a share, named for JSON through fastjson. The
 * constructor sets the ids, a 600-second expiry and get_streams_url. It then picks options from
 * the file extension: image resize strings for images, a snapshot string and video play info for
 * supported videos, or audio play info for audio. toMap turns the fields into a map keyed by their
 * JSON names, for use as a sub-request body.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.common.config.AvifOrangeHelper;
import com.mivano.common.util.MimeUtil;

import java.io.Serializable;
import java.util.Map;

public class ShareDetailRequest implements Serializable {

    /**
     * Static, so fastjson does not write it; the constructor copies it into getStreamsUrl.
     */
    public final static boolean GET_STREAMS_URL = true;

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "drive_id")
    public String driveId;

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

    @JSONField(name = "shareToken")
    public String shareToken;

    @JSONField(name = "get_streams_url")
    public boolean getStreamsUrl;

    public ShareDetailRequest(String shareToken, String shareId, String fileId, String fileExt, String driveId) {
        this.shareToken = shareToken;
        this.shareId = shareId;
        this.fileId = fileId;
        // 默认 10分钟有效期
        this.expireSec = 600;
        this.driveId = driveId;
        this.getStreamsUrl = GET_STREAMS_URL;

        // The checks run in order and only the first match applies; an extension matching none
        // leaves the process strings null and both play flags false.
        if (MimeUtil.isImageFile(fileExt)) {
            // The flag is read separately for each string. The thumbnail is 256 wide and the full
            // image 1080 wide, in avif when enabled, otherwise webp.
            this.imageThumbnailProcess = AvifOrangeHelper.isImageFormatAvifEnable()
                    ?"image/resize,m_lfit,w_256,limit_0/format,avif":"image/resize,m_lfit,w_256,limit_0/format,webp";
            this.imageUrlProcess = AvifOrangeHelper.isImageFormatAvifEnable()
                    ?"image/resize,m_lfit,w_1080/format,avif":"image/resize,m_lfit,w_1080/format,webp";
        } else if (MimeUtil.isSupportedVideoFile(fileExt)) {
            // Asks for a 256-wide jpg snapshot taken at 120000 in the video.
            this.videoThumbnailProcess = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast";
            this.getVideoPlayInfo = true;
        } else if (MimeUtil.isAudioFile(fileExt)) {
            this.getAudioPlayInfo = true;
        }
    }

    public static long getExpireTimeMillis() {
        // Computes now plus 600,000 ms, the same span as the 600-second expireSec, but on its own;
        // called at 1,000,000 ms it returns 1,600,000, and changing one value needs the other
        // changed too.
        return System.currentTimeMillis() + 10 * 60 * 1000;
    }

    /**
     * to map
     *
     * @return the request fields keyed by their JSON names
     */
    public Map<String, Object> toMap() {
        // Round-tripping through JSON makes the keys the @JSONField names such as expire_sec. With
        // fastjson's default settings, null fields like an unset imageUrlProcess are left out of
        // the map.
        String jsonStr = JSON.toJSONString(this);
        Map<String, Object> map = JSON.parseObject(jsonStr, Map.class);

        return map;
    }


    @Override
    public String toString() {
        // Leaves out driveId, shareToken and getStreamsUrl.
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
