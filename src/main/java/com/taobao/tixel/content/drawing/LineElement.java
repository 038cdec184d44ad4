/*
 * Wraps a DefaultLine2D as the JSON type line, adding toX and toY coordinates on top of the
 * inherited x, y, stroke and fill properties.
 */
package com.taobao.tixel.content.drawing;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.shape.DefaultLine2D;

import unnamed.DrawingVisitor;
import unnamed.ElementVisitor;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = LineElement.TYPE)
public class LineElement extends ShapeElement<DefaultLine2D> {
    public static final String TYPE = "line";

    public float getToX() {
        return this.target.getToX();
    }

    public float getToY() {
        return this.target.getToY();
    }

    /**
     * Writes through the generic property setter while getToX reads the typed getter, so a JSON
     * round trip relies on both reaching the same target property.
     */
    public void setToX(float toX) {
        this.target.setFloatProperty(17, toX);
    }

    public void setToY(float toY) {
        this.target.setFloatProperty(18, toY);
    }

    public LineElement(DefaultLine2D shape) {
        super(shape);
    }

    public LineElement() {
        this(new DefaultLine2D());
    }

    /**
     * Visitors get a new DefaultLine2D built from the target, not the target itself.
     */
    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        ((DrawingVisitor)visitor).visitShape(new DefaultLine2D(this.target), this);
    }
}
