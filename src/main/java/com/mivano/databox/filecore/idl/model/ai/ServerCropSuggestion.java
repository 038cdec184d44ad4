/*
 * Maps one server crop entry from snake_case JSON keys: a score, aspect_ratio kept as a raw
 * string, and cropping_boundary parsed into an AIBoundingBox.
 */
package com.mivano.databox.filecore.idl.model.ai;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

// 云端裁切结果
public class ServerCropSuggestion implements Serializable {

    @JSONField(name = "score")
    public double score;

    @JSONField(name = "aspect_ratio")
    public String aspectRatioString;

    @JSONField(name = "cropping_boundary")
    public AIBoundingBox boundingBox;

}
