/*
 * Holds a crop result: the source image's pixel size, the crop size in pixels, and the subject's
 * bounding box, each bound to a JSON key by its field annotation.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AIAspectRatioResult implements Serializable {
    /**
     * 原始尺寸的宽度
     */
    @JSONField(name = "originImageWidth")
    public int originImageWidth;

    /**
     * 原始尺寸的高度
     */
    @JSONField(name = "originImageHeight")
    public int originImageHeight;

    /**
     * 指定裁剪多少像素宽度
     */
    @JSONField(name = "width")
    public int width;

    /**
     * 指定裁剪多少像素高度
     */
    @JSONField(name = "height")
    public int height;

    /**
     * 主体的裁剪位置区域
     */
    @JSONField(name = "boundingBox")
    public AIBoundingBox boundingBox;
}
