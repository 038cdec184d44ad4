/*
 * Typed animation filter whose property names an animation and carries its parameters. The getters
 * return null when no property is set, and visitors receive this filter through their typed visit
 * overload.
 */
package com.taobao.taopai.business.template.mlt;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.Map;

@Keep
@JSONType(typeName = MLTAnimationFilterElement.TYPE)
public class MLTAnimationFilterElement extends MLTFilter<MLTAnimationFilterElement.Property> {

    /**
     * Also the type string that MLTFilterUnion.resolve matches to build this class, and the
     * fastjson type name.
     */
    public static final String TYPE = "animation-filter";

    @Keep
    public static class Property extends MLTFilter.Property {
        /**
         * 动效目录id
         */
        public String name;
        /**
         * 动效参数
         */
        public Map<String, Object> params;
    }

    /**
     * A shared zero-length array for callers that need an empty result.
     */
    public static final MLTAnimationFilterElement[] EMPTY_ARRAY = {};

    @Override
    public MLTAnimationFilterElement.Property newProperty() {
        return new MLTAnimationFilterElement.Property();
    }

    @Nullable
    public String getAnimationID() {
        return property != null ? property.name : null;
    }

    @Nullable
    public Map<String, Object> getParameters() {
        return property != null ? property.params : null;
    }

    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visit(this);
    }
}
