/*
 * Base for typed filters: an in-to-out span, an optional typed property holding the track, and
 * visitor dispatch. fastjson's seeAlso lists the subclasses it may choose.
 */
package com.taobao.taopai.business.template.mlt;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(seeAlso = {
        MLTAnimationFilterElement.class,
        MLTOpenGLFilterElement.class,
        MLTGLFaceFilterElement.class
})
public abstract class MLTFilter<P extends MLTFilter.Property> {

    public static final MLTFilter[] EMPTY_ARRAY = {};

    public static class Property {
        public int track;
    }

    public float in;
    public float out;

    public P property;

    public abstract P newProperty();

    public abstract void accept(MLTFilterVisitor visitor);

    public int getTrack() {
        return property != null ? property.track : -1;
    }

    public void setTrack(int track) {
        // Creates the subclass's property lazily, so setting a track works on a filter that was
        // read without one.
        if (property == null) {
            property = newProperty();
        }
        property.track = track;
    }
}
