package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 获取相册的最新的 Cursor
 */
public class GetLastCursorResponse implements Serializable {

    /**
     * 相册最新的Cursor
     */
    @JSONField(name = "cursor")
    public String cursor;
}
