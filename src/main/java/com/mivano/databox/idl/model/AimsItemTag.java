package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * This class is not Serializable. count is a primitive, so a missing key reads as 0, the same as
 * an empty tag.
 */
public class AimsItemTag {

    /**
     * Optional    标签名字
     */
    @JSONField(name = "name")
    public String name;

    /**
     * Optional    该标签下的文件数
     */
    @JSONField(name = "count")
    public int count;

    /**
     * Optional    封面文件 ID
     */
    @JSONField(name = "cover_file_id")
    public String coverFileid;

    /**
     * Optional    封面文件缩略图 URL
     */
    @JSONField(name = "cover_url")
    public String coverUrl;
}
