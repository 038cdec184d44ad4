/*
 * One page of face groups as ImageFacesItem entries. It also carries a next_marker string, which
 * fits the marker field of ImageFaceGroupsRequest.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ImageFaceGroupsResponse implements Serializable {

    @JSONField(name = "items")
    public List<ImageFacesItem> items;

    @JSONField(name = "next_marker")
    public String nextMarker;
}
