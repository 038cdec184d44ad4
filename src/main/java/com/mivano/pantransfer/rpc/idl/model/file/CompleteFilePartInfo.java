/*
 * One uploaded part as listed on completion: its part number and the etag recorded for it.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CompleteFilePartInfo implements Serializable {
    @JSONField(name = "part_number")
    public int partNumber;
    @JSONField(name = "etag")
    public String eTag;
}
