/*
 * One call inside a batch, written by fastjson under the keys id, method, url, headers and body;
 * each request builder in this package fills all five fields for every item.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

/**
 * Batch sub request
 *
 */
public class BatchSubRequest implements Serializable {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "method")
    public String method;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "headers")
    public Map<String, String> headers;

    @JSONField(name = "body")
    public Map<String, Object> body;
}
