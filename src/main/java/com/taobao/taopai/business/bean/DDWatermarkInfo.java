package com.taobao.taopai.business.bean;

/**
 * A watermark the recorder offers.
 */
public class DDWatermarkInfo {
    public String watermarkId;
}
