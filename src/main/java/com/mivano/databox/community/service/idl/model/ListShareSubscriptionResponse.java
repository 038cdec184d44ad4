/*
 * One page of subscription entries, along with the marker for fetching the following page.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListShareSubscriptionResponse implements Serializable {
    @JSONField(name = "items")
    public List<ShareSubscriptionResponse> items; // 订阅的列表信息
    @JSONField(name = "next_marker")
    public String nextMarker; // 下一页
}
