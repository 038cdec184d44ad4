/*
 * Request body for the file-validity query: a drive ID plus the IDs of the files to check in that
 * drive, mapped by fastjson.
 */
package com.mivano.databox.share.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 查询文件有效性接口的请求体
 */
public class ShareFileAvailableRequest implements Serializable {

    /** 网盘场景，要查询文件的driveId */
    @JSONField(name="drive_id")
    public String driveId;

    /**
     * File IDs to check; they are read together with driveId.
     */
    @JSONField(name = "file_id_list")
    public List<String> fileIdList;
}
