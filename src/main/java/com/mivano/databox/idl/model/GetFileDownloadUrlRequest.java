package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 获取文件下载链接请求
 */
@SuppressWarnings("unused")
public class GetFileDownloadUrlRequest implements Serializable {

    /**
     * Required    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * Optional    文件 id，与文件 path 选择一个
     */
    @JSONField(name = "file_id")
    public String fileId;
    /**
     * Optional    文件全路径
     */
    @JSONField(name = "file_path")
    public String filePath;
    /**
     * Optional    分享 id
     */
    @JSONField(name = "share_id")
    public String shareId;
    /**
     * Optional    链接有效时长（单位 秒）
     */
    @JSONField(name = "expires_sec")
    public long  expiresSec;
}
