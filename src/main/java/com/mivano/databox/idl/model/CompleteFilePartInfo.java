package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 完成上传时的分片信息
 */
@SuppressWarnings("unused")
public class CompleteFilePartInfo implements Serializable {

    /**
     * Required    分片编号
     */
    @JSONField(name = "part_number")
    public int partNumber;
    /**
     * Optional    资源哈希值
     */
    @JSONField(name = "etag")
    public String eTag;
}
