/*
 * One page of ShareLinkModel entries from the items key, with next_marker for the marker of the
 * following request.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListShareLinkResponse implements Serializable {

    @JSONField(name = "next_marker")
    public String nextMarker;

    @JSONField(name = "items")
    public List<ShareLinkModel> items;
}
