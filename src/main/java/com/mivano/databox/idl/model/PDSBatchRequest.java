/*
 * Batch body: a list of BatchSubRequest entries plus one resource string for the whole batch.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PDSBatchRequest implements Serializable  {
    @JSONField(name = "requests")
    public List<BatchSubRequest> requests;

    @JSONField (name = "resource")
    public String resource;
}
