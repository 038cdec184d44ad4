/*
 * Serializable JSON record for one stored stream: its url and download_url, size, content and
 * CRC64 hashes, MD5 and thumbnail.
 */
package com.mivano.databox.filecore.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class URLInfo implements Serializable {
    @JSONField(name = "url")
    public String url;//文件url

    @JSONField(name = "content_hash_name")
    public String contentHashName;

    @JSONField(name = "size")
    public long size;//文件大小

    @JSONField(name = "content_hash")
    public String contentHash;

    /**
     * download_url is kept apart from url, and the two keys fill separate fields.
     */
    @JSONField(name = "download_url")
    public String downloadURL;

    @JSONField(name = "crc64_hash")
    public String crc64hash;

    @JSONField(name = "content_md5")
    public String contentMd5;

    @JSONField(name = "thumbnail")
    public String thumbnail;
}
