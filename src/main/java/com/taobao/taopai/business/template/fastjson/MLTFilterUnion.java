/*
 * Turns a filter read with only a type string and a generic property bag into a typed filter.
 * resolve() picks the concrete class by type, each create method gives it a fresh typed property,
 * and copyTo moves the track and in/out span that all filters share. Unrecognised types stay as
 * this union and reach visitors through visitUnknown.
 */
package com.taobao.taopai.business.template.fastjson;

import androidx.annotation.Keep;

import com.taobao.taopai.business.template.mlt.MLTAnimationFilterElement;
import com.taobao.taopai.business.template.mlt.MLTFilter;
import com.taobao.taopai.business.template.mlt.MLTFilterVisitor;
import com.taobao.taopai.business.template.mlt.MLTGLFaceFilterElement;
import com.taobao.taopai.business.template.mlt.MLTGLTableFilterElement;
import com.taobao.taopai.business.template.mlt.MLTOpenGLFilterElement;

import java.util.Map;

@Keep
public class MLTFilterUnion extends MLTFilter<MLTFilter.Property> {
    public String type;
    /**
     * Hides the inherited typed property field. Inside this class, property means this bag, while
     * MLTFilter methods such as getTrack still read the inherited one.
     */
    public PropertyUnion property;

    @Keep
    public class PropertyUnion {
        public String name;
        public int track = -1;
        public Map<String, Object> params;
    }

    @Override
    public Property newProperty() {
        // Throws, so calling setTrack on a union whose inherited property is null fails.
        throw new UnsupportedOperationException();
    }

    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visitUnknown(this);
    }

    private MLTAnimationFilterElement createAnimationFilter() throws Exception {
        final MLTAnimationFilterElement filter = new MLTAnimationFilterElement();
        filter.property = new MLTAnimationFilterElement.Property();
        this.copyTo(filter);
        MLTAnimationFilterElement.Property dst = (MLTAnimationFilterElement.Property) filter.property;
        PropertyUnion src = this.property;
        // A missing bag leaves name and params null instead of failing.
        dst.name = src != null ? src.name : null;
        dst.params = src != null ? src.params : null;
        return filter;
    }

    private MLTGLTableFilterElement createOpenGLTableFilter() {
        final MLTGLTableFilterElement filter = new MLTGLTableFilterElement();
        filter.property = new MLTGLTableFilterElement.Property();
        this.copyTo(filter);
        if(filter.property != null ) {
            // The bag's name becomes the table resource id that getResourceId reads back.
            filter.property.name = this.property.name;
        }
        return filter;
    }

    private MLTOpenGLFilterElement createOpenGLFilter() throws Exception {
        final MLTOpenGLFilterElement filter = new MLTOpenGLFilterElement();
        filter.property = new MLTOpenGLFilterElement.Property();
        this.copyTo(filter);
        if(filter.property != null ) {
            filter.property.name = this.property.name;
        }
        return filter;
    }

    private MLTGLFaceFilterElement createGLFaceFilter() throws Exception {
        final MLTGLFaceFilterElement filter = new MLTGLFaceFilterElement();
        filter.property = new MLTGLFaceFilterElement.Property();
        this.copyTo(filter);
        if(filter.property != null) {
            filter.property.name = this.property.name;
        }
        return filter;
    }


    /**
     * For example, type "gl-table-filter" yields an MLTGLTableFilterElement with track, in, out
     * and name copied. A null type makes the switch throw NullPointerException.
     */
    public MLTFilter resolve() throws Exception {
        switch (this.type) {
            case MLTAnimationFilterElement.TYPE:
                return createAnimationFilter();
            case MLTGLTableFilterElement.TYPE:
                return createOpenGLTableFilter();
            case "gl-filter":
                return createOpenGLFilter();
            case "face-striker-filter":
                return createGLFaceFilter();
            default:
                return this;
        }
    }

    /**
     * The typed property must already be assigned to receive the track; in and out are copied as
     * they are.
     */
    private void copyTo(MLTFilter<?> filter) {
        if (filter.property != null) {
            filter.property.track = this.property.track;
        }
        filter.in = this.in;
        filter.out = this.out;
    }
}
