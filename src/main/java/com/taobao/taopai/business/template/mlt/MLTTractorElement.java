package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * A tractor: tracks played at the same time, with filters over them.
 */
@Keep
@JSONType(typeName = MLTTractorElement.TYPE)
public class MLTTractorElement extends MLTProducer {
    public static final String TYPE = "tractor";

    public MLTProducer[] multitrack = MLTProducer.EMPTY_ARRAY;

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public MLTProducer getElementByID(String id) {
        return getElementByID(id, multitrack);
    }
}
