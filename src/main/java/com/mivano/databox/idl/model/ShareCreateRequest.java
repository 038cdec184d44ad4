/*
 * Request to create a share link for files or folders in one drive, with a name, description,
 * expiration, extraction code, a referer and free-form extra data.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ShareCreateRequest implements Serializable {

    @JSONField(name = "referer")
    public String referer;

    /**
     * additionData is written as a JSON object of string pairs; a null map is dropped from
     * fastjson output rather than sent as an empty object.
     */
    @JSONField(name = "addition_data")
    public Map<String, String> additionData;
    /**
     * 驱动的 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;
    /**
     * 文件/目录列表id
     */
    @JSONField(name = "file_id_list")
    public List<String> fileIdList;
    /**
     * 分享链接名称
     */
    @JSONField(name = "share_name")
    public String shareName;
    /**
     * 描述内容
     */
    @JSONField(name = "description")
    public String description;
    /**
     * 过期时间
     */
    @JSONField(name = "expiration")
    public String expiration;

    /**
     * 提取码
     */
    @JSONField(name = "share_pwd")
    public String sharePwd;

}
