package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 完成文件上传请求
 */
@SuppressWarnings("unused")
public class CompleteFileRequest implements Serializable {

    /**
     * Required    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * Required    文件 id
     */
    @JSONField(name = "file_id")
    public String fileId;
    /**
     * Required    文件全路径
     */
    @JSONField(name = "file_path")
    public String filePath;
    /**
     * Required    上传任务 id
     */
    @JSONField(name = "upload_id")
    public String uploadId;
    /**
     * Optional    上传中的某些分片信息
     */
    @JSONField(name = "part_info_list")
    public List<CompleteFilePartInfo> partInfoList;
    /**
     * Optional    分享 id
     */
    @JSONField(name = "share_id")
    public String shareId;
}
