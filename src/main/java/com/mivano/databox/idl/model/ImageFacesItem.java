/*
 * Describes one face group through its ids, name, cover, remarks and counts. The timestamps arrive
 * as Strings, not numbers.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImageFacesItem implements Serializable {
    @JSONField(name = "created_at")
    public String createdAt;

    /**
     * faceCount and imageCount are primitive ints, so an absent count reads as 0.
     */
    @JSONField(name = "face_count")
    public int faceCount;

    @JSONField(name = "group_cover_url")
    public String groupCoverUrl;

    @JSONField(name = "group_id")
    public String groupId;

    @JSONField(name = "group_name")
    public String groupName;

    @JSONField(name = "updated_at")
    public String updatedAt;

    /**
     * The field is spelled coverFileid with a lowercase i, and code that refers to it must use
     * that exact name.
     */
    @JSONField(name = "cover_file_id")
    public String coverFileid;

    @JSONField(name = "remarks")
    public String remarks;

    @JSONField(name = "image_count")
    public int imageCount;
}
