package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 开启备份
 */
@SuppressWarnings("unused")
public class EnableAlbumBackupRequest implements Serializable {

    /**
     * Optional    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;
    /**
     * Optional    设备信息
     */
    @JSONField(name = "device")
    public String device;
    /**
     * Optional     photo|video|photo_video
     */
    @JSONField(name = "file_type")
    public String fileType;
    /**
     * Optional    是否隐藏文件夹，默认 false
     */
    @JSONField(name = "hidden")
    public Boolean hidden;
}
