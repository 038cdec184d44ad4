/*
 * Top-level body of a batch call: the sub-requests under "requests" and a resource string, which
 * every toRequest here sets to "file" unless BatchOpRequest has another one set.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Backend batch request
 *
 */
public class PDSBatchRequest implements Serializable {

    @JSONField(name = "requests")
    public List<BatchSubRequest> requests;

    @JSONField(name = "resource")
    public String resource;
}
