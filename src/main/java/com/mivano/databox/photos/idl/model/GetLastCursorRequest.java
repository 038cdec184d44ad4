package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 获取相册的最新的 Cursor
 */
public class GetLastCursorRequest implements Serializable {

    /**
     * 相册id
     */
    @JSONField(name = "drive_id")
    public String driveId;
}
