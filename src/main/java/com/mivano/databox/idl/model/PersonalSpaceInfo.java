/*
 * Used and total space as long values, each 0 when its key is missing.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PersonalSpaceInfo implements Serializable {

    @JSONField(name = "used_size")
    public long usedSize;

    @JSONField(name = "total_size")
    public long totalSize;
}
