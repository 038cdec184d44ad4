package com.mivano.databox.photos.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * list_image_face_groups
 */
public class ImageFaceGroupsResponse implements Serializable {

    /**
     * 返回条目数组
     */
    @JSONField(name = "items")
    public List<ImageFacesItem> items;

    /**
     * 下一次分页查询起始标识，若为空，则没有更多数据
     */
    @JSONField(name = "next_marker")
    public String nextMarker;
}
