/*
 * Request body that names a single drive, which fastjson writes under the JSON key drive_id.
 */
package com.mivano.databox.photos.idl.model.aims;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AimsClearFacesNameRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
}
