package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 相册信息
 */
@SuppressWarnings("unused")
public class DriveModel implements Serializable {

    /**
     * Optional    相册drivenId
     */
    @JSONField(name = "driveId")
    public String driveId;
    /**
     * Optional    相册名称
     */
    @JSONField(name = "driveName")
    public String driveName;
}
