/*
 * Image-quality results from the server: raw color, exposure, contrast and clarity values, a
 * matching *_score field for each, plus composition and overall scores.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ServerImageQuality implements Serializable {
    /**
     * Every field is a primitive double, so any key missing from the JSON reads as 0.0 and cannot
     * be told apart from a real zero score.
     */
    @JSONField(name = "composition_score")
    public double compositionScore;

    @JSONField(name = "color")
    public double color;

    @JSONField(name = "exposure")
    public double exposure;

    @JSONField(name = "contrast")
    public double contrast;

    @JSONField(name = "clarity")
    public double clarity;

    @JSONField(name = "overall_score")
    public double overallScore;

    @JSONField(name = "color_score")
    public double colorScore;

    @JSONField(name = "exposure_score")
    public double exposureScore;

    @JSONField(name = "contrast_score")
    public double contrastScore;

    @JSONField(name = "clarity_score")
    public double clarityScore;
}
