/*
 * Describes a leaf producer of a template tree: one resource of a given media type, cut by in and
 * out points, which hands itself to the visitor's matching method.
 */
package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * A producer of one media resource, played from in to out.
 */
@Keep
@JSONType(typeName = MLTBasicProducerElement.TYPE)
public class MLTBasicProducerElement extends MLTProducer {
    public static final String TYPE = "producer";

    @Keep
    public static class Property {
        public MLTMediaType type;
        public String resource;
    }

    public float in;
    public float out;
    public Property property;

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
