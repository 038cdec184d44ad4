/*
 * Request body naming a drive and two face groups, one under from_group_id and the other under
 * to_group_id.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MergeFaceGroupsRequest  implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "from_group_id")
    public String fromGroupId;

    @JSONField(name = "to_group_id")
    public String toGroupId;
}
