package com.taobao.taopai.business.template;

/**
 * A clip of a template that the user records: how long it is, a sample of it, and the guide shown
 * while recording it.
 */
public interface ParameterizedVideo {
    float getDuration();

    String getSamplePath();

    String getDescription();

    String getGuideImage();

    String getTitle();
}
