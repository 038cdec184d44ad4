/*
 * Serializable holder that fastjson fills from one gray-config list entry; every field is a raw
 * string.
 */
package com.mivano.common.config.gray.service.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GrayItem implements Serializable {
    @JSONField(name = "module")
    public String module;
    @JSONField(name = "assignedAt")
    public String assignedAt;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "value")
    public String value;
    @JSONField(name = "hid")
    public String hid;
    /**
     * Maps the snake_case key updated_at, unlike the camelCase assignedAt above.
     */
    @JSONField(name = "updated_at")
    public String updatedAt;
    @JSONField(name = "product")
    public String product;
}
