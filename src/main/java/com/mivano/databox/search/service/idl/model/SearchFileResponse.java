/*
 * Search response body decoded by fastjson: the JSON "items" array lands in files, and next_marker
 * and total_count are copied into SearchFileResponseObject.
 */
package com.mivano.databox.search.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.FileModel;

import java.io.Serializable;
import java.util.List;

public class SearchFileResponse implements Serializable {
    @JSONField(name = "items")
    public List<FileModel> files;
    @JSONField(name = "next_marker")
    public String nextMarker;
    @JSONField(name = "total_count")
    public int totalCount;
}
