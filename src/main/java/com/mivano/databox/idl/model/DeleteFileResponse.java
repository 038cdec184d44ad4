package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 删除文件结果
 */
@SuppressWarnings("unused")
public class DeleteFileResponse implements Serializable {

    /**
     * Required    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * Optional   异步删除 Task ID，"删除" 标记成功后，会异步处理文件数据的实际删除过程，若删除的是文件夹，耗时会较长
     */
    @JSONField(name = "async_task_id")
    public String asyncTaskId;
    /**
     * Optional    数据空间 id
     */
    @JSONField(name = "domain_id")
    public String domainId;
    /**
     * Optional    文件 id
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
}
