/*
 * Maps one feature entitlement from JSON: a feature id, an attribute id and a quota. quota is a
 * primitive long, so a missing key reads as 0.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Privilege {
    /**
     * 功能的唯一标识
     */
    @JSONField(name = "feature_id")
    public String featureId;

    /**
     * 属性的唯一标识
     */
    @JSONField(name = "feature_attr_id")
    public String featureAttrId;

    /**
     * 属性对应的额度
     */
    @JSONField(name = "quota")
    public long quota;
}
