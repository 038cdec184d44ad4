package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 支持相册展示搬家的数据返回
 */
@SuppressWarnings("unused")
public class AlbumsMigrationData implements Serializable {

    /**
     * Optional    是否相册展示搬家
     */
    @JSONField(name = "hasMigrateData")
    public boolean hasMigrateData;
    /**
     * Optional    仓库信息
     */
    @JSONField(name = "drive")
    public DriveModel drive;
}
