/*
 * Pairs an int part number with the upload URL string read from upload_url.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PartInfoResponse implements Serializable {
    @JSONField(name = "part_number")
    public int partNumber;

    @JSONField(name = "upload_url")
    public String uploadUrl;
}
