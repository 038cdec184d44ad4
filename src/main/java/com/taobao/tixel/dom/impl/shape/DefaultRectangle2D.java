/*
 * Rectangle shape that adds a corner radius to AbstractShape state. fastjson writes the type name
 * "rect" with it, so the JSON can be read back as this class.
 */
package com.taobao.tixel.dom.impl.shape;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;

import unnamed.ClosedShape2D;

@JSONType(
    serialzeFeatures = SerializerFeature.WriteClassName,
    typeName= DefaultRectangle2D.TYPE
)
public class DefaultRectangle2D extends AbstractShape implements ClosedShape2D {
    public final static String TYPE = "rect";

    private float cornerRadius;

    public DefaultRectangle2D() {
        super(4);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Copy constructor: the superclass copies the common shape state first, then the corner radius
     * is copied.
     */
    public DefaultRectangle2D(DefaultRectangle2D other) {
        super(other);
        this.cornerRadius = other.cornerRadius;
    }

}
