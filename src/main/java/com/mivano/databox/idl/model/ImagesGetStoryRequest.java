/*
 * Request body with drive_id and story_id keys, which point to one story within a drive.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImagesGetStoryRequest implements Serializable {
    @JSONField(name = "drive_id")
    public String driveId;
    @JSONField(name = "story_id")
    public String storyId;
}
