/*
 * Rectangle and two scores bound by fastjson: left, top, width and height as doubles, plus score
 * and feedHighlightsScore; keys absent from the JSON leave a field at 0.0.
 */
package com.mivano.databox.filecore.idl.model.ai;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AIBoundingBox implements Serializable {

    @JSONField(name = "left")
    public double left;

    @JSONField(name = "top")
    public double top;

    @JSONField(name = "width")
    public double width;

    @JSONField(name = "height")
    public double height;

    @JSONField(name = "score")
    public double score;

    @JSONField(name = "feedHighlightsScore")
    public double feedHighlightsScore;


}
