/*
 * Holds one page of address groups, read from the items key into groups, with the marker to pass
 * into the next ListAddressGroupsRequest.
 */
package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListAddressGroupsResponse implements Serializable {
    /**
     * 下一次分页查询起始标识，若为空，则没有更多数据
     */
    @JSONField(name = "next_marker")
    public String nextMarker;

    /**
     * 返回条目数组
     */
    @JSONField(name = "items")
    public List<ListAddressGroupModel> groups;

}
