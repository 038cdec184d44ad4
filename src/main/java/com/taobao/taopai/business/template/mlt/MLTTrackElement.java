package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * A track of a tractor: the producer it plays.
 */
@Keep
@JSONType(typeName = MLTTrackElement.TYPE)
public class MLTTrackElement extends MLTProducer {
    public static final String TYPE = "track";

    public MLTProducer producer;

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
