/*
 * Holds one crop result parsed by fastjson: a bounding box with a result width and height,
 * alongside the original image's width and height, each under its same-named JSON key.
 */
package com.mivano.databox.filecore.idl.model.ai;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

// 裁剪结果
public class AIAspectRatioResult implements Serializable {

    @JSONField(name = "boundingBox")
    public AIBoundingBox boundingBox;

    @JSONField(name = "height")
    public int height;

    @JSONField(name = "width")
    public int width;

    @JSONField(name = "originImageWidth")
    public int originImageWidth;

    @JSONField(name = "originImageHeight")
    public int originImageHeight;
}
