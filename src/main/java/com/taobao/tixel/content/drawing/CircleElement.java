/*
 * Wraps a DefaultCircle2D as the drawing element read and written under the JSON type name circle,
 * and passes visitors a new circle built from its target.
 */
package com.taobao.tixel.content.drawing;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.shape.DefaultCircle2D;

import unnamed.DrawingVisitor;
import unnamed.ElementVisitor;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = CircleElement.TYPE)
public class CircleElement extends ShapeElement<DefaultCircle2D> {
    public static final String TYPE = "circle";

    public CircleElement(DefaultCircle2D shape) {
        super(shape);
    }
    /**
     * Starts from a fresh DefaultCircle2D whose properties the inherited setters then fill.
     */
    public CircleElement() {
        this(new DefaultCircle2D());
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        ((DrawingVisitor)visitor).visitShape(new DefaultCircle2D(this.target), this);
    }
}
