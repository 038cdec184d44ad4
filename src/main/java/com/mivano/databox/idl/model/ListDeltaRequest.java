/*
 * Request body with a cursor, a drive id and an optional Integer limit, which fastjson omits while
 * it is null.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListDeltaRequest implements Serializable {

    @JSONField(name = "cursor")
    public String cursor;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "limit")
    public Integer limit;
}
