/*
 * Identifies one drive by id and display name, both mapped from camelCase JSON keys.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DriveModel implements Serializable {
    @JSONField(name = "driveId")
    public String driveId;

    @JSONField(name = "driveName")
    public String driveName;
}
