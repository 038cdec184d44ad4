/*
 * Request body for listing share links, written as JSON by fastjson under the snake_case key in
 * each @JSONField. marker and limit page the results, while orderBy, orderDirection, filter and
 * category narrow and sort them.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListShareLinkRequest implements Serializable {
    /**
     * String constants a caller can put into orderDirection and orderBy. The fields are plain
     * strings, so the class does not check that they hold one of these values.
     */
    public static String DESC = "DESC";
    public static String ASC = "ASC";
    public static String CREATED_AT = "created_at";
    public static String UPDATED_AT = "updated_at";
    public static String SHARE_NAME = "share_name";
    public static String BROWSE_COUNT = "browse_count";
    public static String SAVE_COUNT = "save_count";
    public static String DESCRIPTION = "description";

    @JSONField(name = "creator")
    public String creator;     //分享链接创建者的user_id
    @JSONField(name = "include_cancelled")
    public String includeCancelled;
    @JSONField(name = "marker")
    public String marker;      //分页标识符
    @JSONField(name = "limit")
    public int limit = 100;        //分页大小
    @JSONField(name = "order_by")
    public String orderBy;
    @JSONField(name = "order_direction")
    public String orderDirection;
    @JSONField(name = "filter")
    public String filter;
    @JSONField(name = "category")
    public String category = "file,album";
}
