/*
 * Download link reply with a plain URL, a stream URL bundle, method and expiry; getUrl picks the
 * link.
 */
package com.mivano.databox.idl.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 文件下载链接
 */
@SuppressWarnings("unused")
public class GetFileDownloadUrlResponse implements Serializable {

    /**
     * Optional    下载文件链接
     */
    @JSONField(name = "url")
    public String url;

    /**
     * Optional    文件内容多媒体文件的各种类型 url
     */
    @JSONField(name = "streams_url")
    public StreamUrlBundle streamsUrl;

    /**
     * Optional    调用方法 GET/PUT
     */
    @JSONField(name = "method")
    public String method;
    /**
     * Optional    过期时间，ISO 8601 格式
     */
    @JSONField(name = "expiration")
    public String expiration;

    /**
     * 优先返回 HEIC 下载链接，没有时返回普通链接
     */
    @Nullable
    public String getUrl() {
        StreamUrlBundle streamsUrl = this.streamsUrl;
        // A HEIC link wins only when the bundle exists and its HEIC URL is neither null nor empty;
        // an empty string falls through to url.
        if (streamsUrl != null && !TextUtils.isEmpty(streamsUrl.getHeicDownloadUrl())) {
            return this.streamsUrl.getHeicDownloadUrl();
        }
        // Falls back to the plain URL, which may itself be null.
        return this.url;
    }
}
