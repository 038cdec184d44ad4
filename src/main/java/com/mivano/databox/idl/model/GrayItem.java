/*
 * One entry of the gray list result, holding a name, value and scoping strings. Every field here,
 * the timestamps included, is a String.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GrayItem implements Serializable {

    /**
     * This JSON key is camelCase assignedAt, while updated_at is snake_case, and both spellings
     * must match the payload exactly.
     */
    @JSONField(name = "assignedAt")
    public String assignedAt;

    @JSONField(name = "hid")
    public String hid;

    @JSONField(name = "module")
    public String module;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "product")
    public String product;

    @JSONField(name = "updated_at")
    public String updatedAt;

    @JSONField(name = "value")
    public String value;
}
