/*
 * A face sticker filter of a template, tagged by its type name when parsed, whose property carries
 * the id of its resource; ParameterizedItemFinder keeps the last one it visits as the recording's
 * sticker.
 */
package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONType;

@Keep
@JSONType(typeName = MLTGLFaceFilterElement.TYPE)
public class MLTGLFaceFilterElement extends MLTFilter<MLTGLFaceFilterElement.Property> {

    public static final String TYPE = "face-striker-filter";

    @Keep
    public static class Property extends MLTFilter.Property {
        /** The id of the filter's resource. */
        public String name;
    }

    @Override
    public MLTGLFaceFilterElement.Property newProperty() {
        return new MLTGLFaceFilterElement.Property();
    }

    @Nullable
    public String getResourceId() {
        // Null when the filter came with no property, so callers need a check.
        return property != null ? property.name : null;
    }

    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visit(this);
    }
}
