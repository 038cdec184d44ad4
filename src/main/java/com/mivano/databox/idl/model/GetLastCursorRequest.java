/*
 * Request body with a single drive_id key, mapped by fastjson.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetLastCursorRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;
}
