/*
 * Circle shape that adds a radius to the state AbstractShape keeps. fastjson writes the type name
 * "circle" with the object, so the same class can be chosen again when the JSON is read back.
 */
package com.taobao.tixel.dom.impl.shape;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

import unnamed.ClosedShape2D;

@JSONType(
    serialzeFeatures = SerializerFeature.WriteClassName,
    typeName= DefaultCircle2D.TYPE
)
public class DefaultCircle2D extends AbstractShape implements ClosedShape2D {
    final static public String TYPE = "circle";
    private float radius;

    public DefaultCircle2D() {
        super(5);
    }

    public final float getRadius() {
        return radius;
    }

    @JSONField(name = "radius")
    public final void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Copy constructor: the superclass copies the common shape state first, then the radius is
     * copied.
     */
    public DefaultCircle2D(DefaultCircle2D other) {
        super(other);
        this.radius = other.radius;
    }
}
