/*
 * One sub-request of a batch call, carrying its own ID, URL, method, headers and body.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

/**
 * 批量操作子请求
 */
public class BatchSubRequest implements Serializable {

    /**
     * 子请求的 id，由开发者输入，确保每一个子请求的 id 不一样。
     */
    @JSONField(name = "id")
    public String id;
    /**
     * 子请求的真实请求
     */
    @JSONField(name = "body")
    public Map<String, Object> body;
    /**
     * Header names map to string values, while the body map allows any object so nested JSON can
     * be sent.
     */
    @JSONField(name = "headers")
    public Map<String, String> headers;
    /**
     * 子请求的真实请求地址
     */
    @JSONField(name = "url")
    public String url;
    /**
     * 子请求的真实请求方法，如 HTTP 请求定义： POST/DELETE/PATCH
     */
    @JSONField(name = "method")
    public String method;
}
