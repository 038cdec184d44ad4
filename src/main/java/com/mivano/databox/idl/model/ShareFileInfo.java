/*
 * URLs for a shared file's preview, download and thumbnail, plus video and audio template lists
 * and a bundle of stream URLs.
 */
package com.mivano.databox.idl.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ShareFileInfo implements Serializable {

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "download_url")
    public String downloadUrl;

    @JSONField(name = "thumbnail")
    public String thumbnail;

    @JSONField(name = "video_template_list")
    public List<PlayInfoModel> videoTemplateList;

    @JSONField(name = "audio_template_list")
    public List<PlayInfoModel> audioTemplateList;

    @JSONField(name = "streams_url")
    public StreamUrlBundle streamsUrl;

    /**
     * Takes the HEIC download URL from streamsUrl when it is present and non-empty, else
     * downloadUrl, else url; e.g. with streamsUrl null and downloadUrl "" it returns url, which
     * may itself be null.
     */
    @Nullable
    public String getDownloadUrl() {
        if (streamsUrl != null && !TextUtils.isEmpty(streamsUrl.getHeicDownloadUrl())) {
            return streamsUrl.getHeicDownloadUrl();
        }
        return !TextUtils.isEmpty(downloadUrl) ? downloadUrl : url;
    }

    /**
     * Replaces only the downloadUrl field; getDownloadUrl still returns a non-empty HEIC URL from
     * streamsUrl ahead of it.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
