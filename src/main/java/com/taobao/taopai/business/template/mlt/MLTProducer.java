/*
 * Base for all producer nodes. It holds a uid, a non-null filter array and optional attributes
 * read through getters that tolerate a missing attr, and it dispatches to visitors.
 */
package com.taobao.taopai.business.template.mlt;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(seeAlso = {
        MLTPlaylistElement.class,
        MLTTractorElement.class,
        MLTBasicProducerElement.class,
        MLTPlaylistEntryElement.class,
        MLTBlankElement.class
})
public abstract class MLTProducer {
    public static final MLTProducer[] EMPTY_ARRAY = new MLTProducer[0];

    public String uid; // 唯一值
    @NonNull
    public MLTFilter[] filter = MLTFilter.EMPTY_ARRAY;
    public MLTAttributeSet attr;

    public abstract void accept(MLTProducerVisitor visitor);

    public String getCover() {
        return attr == null ? null : attr.cover;
    }

    public String getDescription() {
        return attr == null ? null : attr.desc;
    }

    public String getTag() {
        return attr == null ? null : attr.tag;
    }

    public String getGuideImage() {
        return attr == null ? null : attr.guide;
    }

    // id must be non-null because it calls id.equals; a null uid simply never matches.
    public MLTProducer getElementByID(String id) {
        return id.equals(uid) ? this : null;
    }

    public MLTProducer getElementByID(String id, MLTProducer... children) {
        if(id.equals(uid)) {
            return this;
        }
        // Searches one level only. Each child is checked by its own getElementByID(id), which in
        // this class compares only that child's uid unless a subclass overrides it.
        for(final MLTProducer child : children) {
            final MLTProducer result = child.getElementByID(id);
            if(null != result ) {
                return result;
            }
        }
        return null;
    }
}
