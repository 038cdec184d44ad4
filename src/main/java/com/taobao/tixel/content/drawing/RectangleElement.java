/*
 * Wraps a DefaultRectangle2D as the JSON type rect and adds a corner radius, set through a typed
 * setter where the inherited setters use numeric property ids.
 */
package com.taobao.tixel.content.drawing;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.shape.DefaultRectangle2D;

import unnamed.DrawingVisitor;
import unnamed.ElementVisitor;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = RectangleElement.TYPE)
public class RectangleElement extends ShapeElement<DefaultRectangle2D> {
    public static final String TYPE = "rect";

    public RectangleElement(DefaultRectangle2D shape) {
        super(shape);
    }

    public RectangleElement() {
        this(new DefaultRectangle2D());
    }

    /**
     * Passes visitors a new DefaultRectangle2D built from the target, so the visitor's shape is a
     * different object from the one this element keeps.
     */
    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        ((DrawingVisitor)visitor).visitShape(new DefaultRectangle2D(this.target), this);
    }

    public float getCornerRadius() {
        return target.getCornerRadius();
    }

    public void setCornerRadius(float radiusX) {
        this.target.setCornerRadius(radiusX);
    }
}
