/*
 * A playlist node that runs its producers one after another; both visiting and id lookup go
 * through its list, which starts empty rather than null.
 */
package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * A playlist: producers played one after another.
 */
@Keep
@JSONType(typeName = MLTPlaylistElement.TYPE)
public class MLTPlaylistElement extends MLTProducer {
    public static final String TYPE = "playlist";

    public MLTProducer[] list = MLTProducer.EMPTY_ARRAY;

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public MLTProducer getElementByID(String id) {
        return getElementByID(id, list);
    }
}
