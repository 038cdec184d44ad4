/*
 * One part entry: an int part number and a long size, both 0 unless set.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PartInfo implements Serializable {

    @JSONField(name = "part_number")
    public int partNumber;

    @JSONField(name = "part_size")
    public long partSize;
}
