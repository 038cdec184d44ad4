/*
 * Describes one rights package: an spu id, a name, an expiry flag and its Privilege list. The
 * is_expires key maps to the primitive boolean isExpires, which defaults to false.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PersonalRightInfo implements Serializable {

    @JSONField(name = "spu_id")
    public String spuId;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "is_expires")
    public boolean isExpires;

    @JSONField(name = "privileges")
    public List<Privilege> privileges;

}
