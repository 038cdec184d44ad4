/*
 * Request for one page of a subscriber's share activity feed. fastjson maps each field to its
 * snake_case key.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListShareSubscriptionActivityRequest implements Serializable {
    @JSONField(name = "user_id")
    public String userId;// 订阅者的userId
    @JSONField(name = "marker")
    public String marker;//分页标记
    @JSONField(name = "limit")
    public int limit = 100;//分页大小
    @JSONField(name = "order_by")
    public String orderBy;//返回结果按照某字段进行排序
    @JSONField(name = "order_direction")
    public String orderDirection = "DESC";//返回结果按照订单方式 DESC : 降序, ASC：升序
}
