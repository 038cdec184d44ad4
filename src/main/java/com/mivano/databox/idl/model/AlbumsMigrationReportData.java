/*
 * Result payload of an album-migration report, read from JSON by fastjson, with snake_case keys
 * mapped onto camelCase fields.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 相册迁移上报结果data
 */
public class AlbumsMigrationReportData implements Serializable {
    @JSONField(name = "report_confirm")
    public boolean reportConfirm;

    /**
     * 反馈信息
     */
    @JSONField(name = "migration_description")
    public String migrationDescription;
}
