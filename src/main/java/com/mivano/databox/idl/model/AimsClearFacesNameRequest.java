/*
 * Request body carrying only a drive ID, serialized under the JSON key drive_id.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AimsClearFacesNameRequest implements Serializable {

    /**
     * Optional    用户 ID
     */
    @JSONField(name = "drive_id")
    public String driveId;
}
