/*
 * One page of search results: the JSON items array binds to files, alongside next_marker and
 * total_count.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SearchFileResponse implements Serializable {
    @JSONField(name = "items")
    public List<FileModel> files;

    @JSONField(name = "next_marker")
    public String nextMarker;

    /**
     * totalCount reads as 0 when total_count is missing, so an absent count looks the same as a
     * real zero.
     */
    @JSONField(name = "total_count")
    public int totalCount;
}
