/*
 * One page of scan results as FileModel items, with nextMarker to pass back as ScanRequest.marker
 * for the following page.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ScanResponse implements Serializable {

    @JSONField(name = "items")
    public List<FileModel> items;

    @JSONField(name = "next_marker")
    public String nextMarker;
}
