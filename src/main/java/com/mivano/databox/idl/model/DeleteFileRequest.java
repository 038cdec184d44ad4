package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 删除文件请求
 */
@SuppressWarnings("unused")
public class DeleteFileRequest implements Serializable {

    /**
     * Required    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;
    /**
     * Optional    分享 id
     */
    @JSONField(name = "share_id")
    public String shareId;
    /**
     * Optional    文件 id，服务返回的 file_id 与 file_path 任选一个参数
     */
    @JSONField(name = "file_id")
    public String fileId;
    /**
     * Optional    文件全路径
     */
    @JSONField(name = "file_path")
    public String filePath;
    /**
     * Optional    是否直接永久性删除，默认 false 这样的话文件会被移动到回收站，如果确定某个文件不再有用可以传 true 直接删除
     */
    @JSONField(name = "permanently")
    public boolean permanently;
}
