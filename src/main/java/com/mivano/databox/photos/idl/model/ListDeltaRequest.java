package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 获取操作日志
 */
public class ListDeltaRequest implements Serializable {
    /**
     * 相册id
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * 返回记录数
     */
    @JSONField(name = "limit")
    public Integer limit;

    /**
     * 往前查询点
     */
    @JSONField(name = "cursor")
    public String cursor;
}
