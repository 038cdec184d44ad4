/*
 * A gap in a playlist, with a whole-number length, that takes part in visitor dispatch; its type
 * name "blank" tags it when the template is parsed.
 */
package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * A gap of a playlist, length seconds long.
 */
@Keep
@JSONType(typeName = MLTBlankElement.TYPE)
public class MLTBlankElement extends MLTProducer {
    public static final String TYPE = "blank";

    public int length;

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
