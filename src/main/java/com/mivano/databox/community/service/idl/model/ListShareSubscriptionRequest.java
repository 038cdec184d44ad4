/*
 * Paging and sorting parameters for listing share subscriptions, sent as JSON through fastjson.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListShareSubscriptionRequest implements Serializable {
    /**
     * Spellings for orderDirection and orderBy. The fields are plain strings, so other values are
     * not rejected here.
     */
    public static String DESC = "DESC";
    public static String ASC = "ASC";
    public static String GMT_CREATE = "gmt_create";
    public static String LAST_SEEN = "last_seen";
    public static String LATEST_ACTIVITY = "latest_activity";

    @JSONField(name = "marker")
    public String marker;  // 分页marker，用于标识第几页
    @JSONField(name = "limit")
    public int limit = 100;  // 分页大小
    @JSONField(name = "order_by")
    public String orderBy; // 按照某个字段进行排序
    @JSONField(name = "order_direction")
    public String orderDirection; // 排序方向
}
