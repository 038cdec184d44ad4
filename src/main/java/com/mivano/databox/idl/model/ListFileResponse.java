/*
 * One page of FileModel entries, read from the items key into files, with next_marker for
 * continuing the listing.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListFileResponse implements Serializable {

    @JSONField(name = "next_marker")
    public String nextMarker;

    @JSONField(name = "items")
    public List<FileModel> files;
}
