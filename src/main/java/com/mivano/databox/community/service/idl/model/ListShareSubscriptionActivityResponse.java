/*
 * One page of a subscription activity feed. It holds the regular items, the pinned items in a
 * separate list, and a text and a code for the hint shown below the list.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.receive.subscription.service.idl.ListShareSubscriptionItemActivityResponse;

import java.io.Serializable;
import java.util.List;

public class ListShareSubscriptionActivityResponse implements Serializable {

    /**
     * items and pinItems use the same element type, so a pinned entry has the same shape as a
     * regular one.
     */
    @JSONField(name = "items")
    public List<ListShareSubscriptionItemActivityResponse> items;//对应分享动态列表
    @JSONField(name = "next_marker")
    public String nextMarker;
    //向下滑动是否还有数据的标识next_marker为空时表示向下滑动不再有数据
    @JSONField(name = "pin_items")
    public List<ListShareSubscriptionItemActivityResponse> pinItems;//返回置顶的分享动态列表
    @JSONField(name = "bottom_tip_text")
    public String bottomTipText;//列表底部提示文字
    @JSONField(name = "bottom_tip_code")
    public String bottomTipCode; //列表底部提示状态码
}
