/*
 * A GL filter of a template, tagged by its type name when parsed, whose property carries the id of
 * its resource; it takes part in visitor dispatch, which ParameterizedItemFinder ignores.
 */
package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONType;

@Keep
@JSONType(typeName = MLTOpenGLFilterElement.TYPE)
public class MLTOpenGLFilterElement extends MLTFilter<MLTOpenGLFilterElement.Property> {

    public static final String TYPE = "gl-filter";

    @Keep
    public static class Property extends MLTFilter.Property {
        /** The id of the filter's resource. */
        public String name;
    }

    @Override
    public MLTOpenGLFilterElement.Property newProperty() {
        return new MLTOpenGLFilterElement.Property();
    }

    @Nullable
    public String getResourceId() {
        // Null when the property is absent, so callers need a check.
        return property != null ? property.name : null;
    }

    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visit(this);
    }
}
