package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * When fileId is absent, the file exists only after the complete call, which needs uploadId.
 * rapidUpload is a primitive, so a missing key reads as false.
 */
@SuppressWarnings("unused")
public class FileInfoResponse implements Serializable {

    /**
     * Optional    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;

    /**
     * Optional    文件 id，如果没有该字段，文件会在complete的时候创建完成
     */
    @JSONField(name = "file_id")
    public String fileId;
    /**
     * Optional    文件全路径
     */
    @JSONField(name = "file_path")
    public String filePath;
    /**
     * Optional    上传任务 id
     */
    @JSONField(name = "upload_id")
    public String uploadId;
    /**
     * Optional    分享 id
     */
    @JSONField(name = "share_id")
    public String shareId;
    /**
     * Optional    该文件是否支持秒传
     */
    @JSONField(name = "rapid_upload")
    public boolean rapidUpload;
    /**
     * Optional    秒传过程返回，表示上一次秒传过程内部校验中以及校验通过的 part number
     */
    @JSONField(name = "part_info_list")
    public List<PartInfoResponse> partInfoList;

    /**
     * 数据空间 id
     */
    @JSONField(name = "domain_id")
    public String domainId;
}
