/*
 * One result of a batch, read from the JSON keys id, status and body, with body parsed into a
 * FileModel; status is 0 when the key is absent.
 */
package com.mivano.databox.documentsupport.service.idl.batch;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.FileModel;

import java.io.Serializable;

/**
 * Batch sub response
 *
 */
public class BatchSubResponse implements Serializable {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "status")
    public long status;

    @JSONField(name = "body")
    public FileModel body;
}
