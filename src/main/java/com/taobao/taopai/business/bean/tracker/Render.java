package com.taobao.taopai.business.bean.tracker;

/**
 * Rendering statistics when an event is reported: the whole frame, beauty (face and sticker),
 * filter, and face detection.
 */
public class Render {
    public SubRender process;
    public SubRender beauty;
    public SubRender filter;
    public SubRender faceDetection;
}
