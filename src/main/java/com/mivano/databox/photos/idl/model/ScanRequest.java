/*
 * Requests one page of album files of a given category, resuming from a marker, with fields
 * carried as a single string under the fields key.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 相册公共空间 -> 全部 / 视频
 */
public class ScanRequest implements Serializable {

    /**
     * 相册id
     */
    @JSONField(name = "drive_id")
    public String driveId;


    /**
     * 资源分类
     */
    @JSONField(name = "category")
    public String category;

    /**
     * 分页查询起始标识
     */
    @JSONField(name = "marker")
    public String marker;

    @JSONField(name = "fields")
    public String fields;
}
