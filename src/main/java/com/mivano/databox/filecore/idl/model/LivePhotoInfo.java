/*
 * Serializable holder for the jpeg, heic and mov stream entries of a live photo, each described by
 * a URLInfo.
 */
package com.mivano.databox.filecore.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LivePhotoInfo implements Serializable {
    @JSONField(name = "jpeg")
    public URLInfo jpegInfo;

    @JSONField(name = "heic")
    public URLInfo heicInfo;

    @JSONField(name = "mov")
    public URLInfo movieInfo;//live photo 的movie部分
}
