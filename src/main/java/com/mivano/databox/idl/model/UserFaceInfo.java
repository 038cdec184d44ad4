/*
 * Serializable holder for one JSON field, GroupId, mapped onto the lowercase groupId field.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserFaceInfo implements Serializable {
    @JSONField(name = "GroupId")
    public String groupId;
}
