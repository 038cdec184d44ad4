/*
 * Paged query body for share links. Its orderBy and orderDirection fields take the string
 * constants declared here.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ListShareLinkRequest implements Serializable {

    /**
     * The first four are sort keys for orderBy, and DESC and ASC below are for orderDirection.
     */
    public static String CREATED_AT = "created_at";
    public static String UPDATED_AT = "updated_at";
    public static String SHARE_NAME = "share_name";
    public static String DESCRIPTION = "description";
    public static String DESC = "DESC";
    public static String ASC = "ASC";

    @JSONField(name = "marker")
    public String marker;

    @JSONField(name = "creator")
    public String creator;

    @JSONField(name = "include_cancelled")
    public String includeCancelled;

    @JSONField(name = "order_by")
    public String orderBy;

    @JSONField(name = "order_direction")
    public String orderDirection;

    /**
     * Defaults to 100 and, as a primitive int, is always sent. includeCancelled is a String, not a
     * Boolean.
     */
    @JSONField(name = "limit")
    public int limit = 100;
}
