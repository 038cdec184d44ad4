package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 主体的裁剪位置区域
 */
@SuppressWarnings("unused")
public class AIBoundingBox implements Serializable {
    /**
     * 置信度分数，分数为0-1之间的浮点数，分数越低表示剪裁主体(人脸、人眼、人体等)可能越不准确
     */
    @JSONField(name = "score")
    public double score;

    /**
     * 指定左边x偏移多少像素（0-1）
     */
    @JSONField(name = "left")
    public double left;

    /**
     * 指定顶部y偏移多少像素（0~1）
     */
    @JSONField(name = "top")
    public double top;

    /**
     * 归一化的宽度（0~1）
     */
    @JSONField(name = "width")
    public double width;

    /**
     * 归一化的高度（0~1）
     */
    @JSONField(name = "height")
    public double height;

    /**
     * Feeds 图片精彩程度评分
     */
    @JSONField(name = "feedHighlightsScore")
    public double feedHighlightsScore;
}
