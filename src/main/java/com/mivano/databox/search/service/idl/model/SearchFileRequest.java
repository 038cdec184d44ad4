/*
 * Request body for a file search, serialized with fastjson. Each field's JSON key comes from its
 * @JSONField name, so renaming a Java field does not change the wire format.
 * SearchFileRequestObject fills these fields.
 */
package com.mivano.databox.search.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SearchFileRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "drive_id_list")
    public List<String> driveIdList;
    @JSONField(name = "limit")
    public int limit;
    @JSONField(name = "order_by")
    public String orderBy;
    @JSONField(name = "return_total_count")
    public Boolean returnTotalCount;
    @JSONField(name = "recursive")
    public Boolean recursive;
    @JSONField(name = "query")
    public String query;
    @JSONField(name = "marker")
    public String marker;
}
