/*
 * Search request for one drive, carrying a query, a sort order, a marker and a page limit.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchFileRequest implements Serializable {

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "query")
    public String query;

    @JSONField(name = "order_by")
    public String orderBy;

    @JSONField(name = "marker")
    public String marker;

    /**
     * limit is primitive, so it is always serialized and is 0 when unset, while the boxed
     * returnTotalCount is dropped by fastjson while null.
     */
    @JSONField(name = "limit")
    public int limit;

    @JSONField(name = "return_total_count")
    public Boolean returnTotalCount;
}
