package com.taobao.taopai.business.template.mlt.impl;

import com.taobao.taopai.business.template.ParameterizedVideo;
import com.taobao.taopai.business.template.mlt.MLTBasicProducerElement;

import java.io.File;

/**
 * A video producer of a template, as a clip the user records: its in and out points give the
 * duration, its resource (under the template's directory) is the sample, and its attributes the
 * guide.
 */
public class VideoClip implements ParameterizedVideo {
    private final MLTBasicProducerElement producer;
    private final File baseDir;

    public VideoClip(MLTBasicProducerElement producer, File baseDir) {
        this.producer = producer;
        this.baseDir = baseDir;
    }

    @Override
    public float getDuration() {
        return producer.out - producer.in;
    }

    @Override
    public String getSamplePath() {
        String resource = producer.property != null ? producer.property.resource : null;
        if (resource == null) {
            return null;
        }
        return baseDir != null ? new File(baseDir, resource).getAbsolutePath() : resource;
    }

    @Override
    public String getDescription() {
        return producer.getDescription();
    }

    @Override
    public String getGuideImage() {
        return producer.getGuideImage();
    }

    @Override
    public String getTitle() {
        return producer.getTag();
    }
}
