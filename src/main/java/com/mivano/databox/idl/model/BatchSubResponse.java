package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 批量操作子请求的返回
 */
public class BatchSubResponse implements Serializable {

    /**
     * 子请求的 id
     */
    @JSONField(name = "id")
    public String id;
    /**
     * 单个子请求的返回值，可能是错误也可能是正常返回
     */
    @JSONField(name = "body")
    public FileModel body;
    /**
     * 子请求的真实请求返回 HTTP 错误码，如 200。
     */
    @JSONField(name = "status")
    public long status;
}
