/*
 * Typed filter whose property names a table resource. MLTFilterUnion builds it for type
 * gl-table-filter, and it reaches visitors through visit.
 */
package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(typeName = MLTGLTableFilterElement.TYPE)
public class MLTGLTableFilterElement extends MLTFilter<MLTGLTableFilterElement.Property> {

    public static final String TYPE = "gl-table-filter";

    @Keep
    public static class Property extends MLTFilter.Property {
        /**
         * table资源id
         */
        public String name;
    }

    @Override
    public MLTGLTableFilterElement.Property newProperty() {
        return new MLTGLTableFilterElement.Property();
    }

    /**
     * Returns null when no property is set, matching the -1 fallback in getTrack.
     */
    public String getResourceId() {
        return property != null ? property.name : null;
    }

    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visit(this);
    }
}
