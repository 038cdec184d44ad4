package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 相册迁移上报结果
 */
public class AlbumsMigrationReportResponse implements Serializable {
    /**
     * 错误码
     */
    @JSONField(name = "resultCode")
    public int resultCode;

    /**
     * 错误信息
     */
    @JSONField(name = "message")
    public String message;

    /**
     * 相册迁移上报结果data
     */
    @JSONField(name = "data")
    public AlbumsMigrationReportData data;
}
