/*
 * Planned part for upload requests: its part number and its size in bytes.
 */
package com.mivano.pantransfer.rpc.idl.model.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PartInfo implements Serializable {
    @JSONField(name = "part_number")
    public int partNumber;
    @JSONField(name = "part_size")
    public long partSize;
}
