/*
 * One page of results: the JSON items array fills groups, and next_marker carries the paging
 * token.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListAddressGroupsResponse implements Serializable {

    @JSONField(name = "next_marker")
    public String nextMarker;

    @JSONField(name = "items")
    public List<ListAddressGroupModel> groups;
}
