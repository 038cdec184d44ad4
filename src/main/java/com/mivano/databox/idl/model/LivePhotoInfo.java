/*
 * Groups three URLInfo objects read from the heic, mov and jpeg keys; any missing key leaves its
 * field null.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LivePhotoInfo implements Serializable {

    @JSONField (name = "heic")
    public URLInfo heicInfo;

    @JSONField (name = "mov")
    public URLInfo movieInfo;

    @JSONField (name = "jpeg")
    public URLInfo jpegInfo;
}
