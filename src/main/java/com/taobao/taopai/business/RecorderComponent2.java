package com.taobao.taopai.business;

/**
 * The recorder screen's component as its containers look it up from the hosting activity.
 */
public interface RecorderComponent2 {
}
