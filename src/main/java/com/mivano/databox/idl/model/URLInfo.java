/*
 * URLs for a file's view, download and thumbnail together with its CRC-64 hash as a string; every
 * field stays null when its key is absent.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class URLInfo implements Serializable {

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "download_url")
    public String downloadURL;

    @JSONField(name = "thumbnail")
    public String thumbnail;

    @JSONField(name = "crc64_hash")
    public String crc64hash;
}
