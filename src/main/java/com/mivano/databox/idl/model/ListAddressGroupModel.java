/*
 * One address group, made of a name, a location, a cover file id and URL, and a nested
 * AddressDetail object.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListAddressGroupModel implements Serializable {

    @JSONField(name = "cover_file_id")
    public String coverFileId;

    @JSONField(name = "name")
    public String name;

    /**
     * count is a String, so numeric use needs parsing and a guard against null.
     */
    @JSONField(name = "count")
    public String count;

    @JSONField(name = "location")
    public String location;

    @JSONField(name = "address_detail")
    public AddressDetail addressDetail;

    @JSONField(name = "cover_url")
    public String coverUrl;
}
