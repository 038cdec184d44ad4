/*
 * Holds a list of BatchSubResponse entries read from the responses key.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PDSBatchResponse implements Serializable {
    @JSONField(name = "responses")
    public List<BatchSubResponse> responses;
}
