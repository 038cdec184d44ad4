/*
 * Request to scan one category of a drive, with a marker string that pairs with
 * ScanResponse.nextMarker to pick up a later page.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ScanRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "category")
    public String category;

    @JSONField(name = "marker")
    public String marker;

}
