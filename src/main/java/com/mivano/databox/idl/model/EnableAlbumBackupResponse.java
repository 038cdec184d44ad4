package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 开启备份
 */
@SuppressWarnings("unused")
public class EnableAlbumBackupResponse implements Serializable {

    /**
     * Required    照片+视频 文件夹id
     */
    @JSONField(name = "folder_id")
    public String folderId;

    /**
     * Optional    照片文件夹id
     */
    @JSONField(name = "photo_folder_id")
    public String photoFolderId;
    /**
     * Optional    视频文件夹id
     */
    @JSONField(name = "video_folder_id")
    public String videoFolderId;
}
