package com.mivano.databox.share.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

/**
 * 限制不同格式内容的大小
 */
public class ShareLimitSizeConfig {

    /** mime列表 */
    @JSONField(name = "mime_type")
    public List<String> mimeType = Collections.emptyList();

    /** file类型 */
    @JSONField(name = "type")
    public List<String> type = Collections.emptyList();

    /** 支持的文件大小上限 */
    @JSONField(name = "size")
    public long size = Long.MAX_VALUE;

    /** 文件分组名 */
    @JSONField(name = "group_name")
    public List<String> groupName = Collections.emptyList();
}
