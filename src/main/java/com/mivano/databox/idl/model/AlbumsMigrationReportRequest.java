/*
 * Request body naming one album-migration task by taskId, plus a domainId, each under its own JSON
 * key.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 相册迁移任务状态
 */
public class AlbumsMigrationReportRequest implements Serializable {
    /**
     * 相册迁移任务ID
     */
    @JSONField(name = "taskId")
    public String taskId;

    @JSONField(name = "domainId")
    public String domainId;
}
