/*
 * One crop suggestion from the server: the aspect ratio kept as its raw string, a score, and the
 * crop boundary as an AIBoundingBox.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ServerCropSuggestion implements Serializable {

    @JSONField(name = "aspect_ratio")
    public String aspectRatioString;

    @JSONField(name = "score")
    public double score;

    @JSONField(name = "cropping_boundary")
    public AIBoundingBox boundingBox;
}
