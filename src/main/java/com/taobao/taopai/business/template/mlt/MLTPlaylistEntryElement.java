package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * An entry of a playlist: the part from in to out of another producer.
 */
@Keep
@JSONType(typeName = MLTPlaylistEntryElement.TYPE)
public class MLTPlaylistEntryElement extends MLTProducer {
    public static final String TYPE = "entry";

    public float in;
    public float out;
    public MLTProducer producer;

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
