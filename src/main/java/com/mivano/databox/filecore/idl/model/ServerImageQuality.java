/*
 * Holds image quality values parsed from JSON; all are doubles that default to 0.0 when absent.
 */
package com.mivano.databox.filecore.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 图片质量数据
 */
public class ServerImageQuality implements Serializable {
    /**
     * Each aspect appears twice under separate keys, once as a plain value and once as a *_score
     * value, so the two figures for one aspect can differ.
     */
    @JSONField(name = "overall_score")
    public double overallScore;
    @JSONField(name = "exposure")
    public double exposure;
    @JSONField(name = "contrast")
    public double contrast;
    @JSONField(name = "color")
    public double color;
    @JSONField(name = "clarity")
    public double clarity;
    @JSONField(name = "clarity_score")
    public double clarityScore;
    @JSONField(name = "color_score")
    public double colorScore;
    @JSONField(name = "composition_score")
    public double compositionScore;
    @JSONField(name = "contrast_score")
    public double contrastScore;
    @JSONField(name = "exposure_score")
    public double exposureScore;
}
