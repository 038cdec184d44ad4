/*
 * Base of the JSON-mapped drawing elements: each wraps a target AbstractDrawing2D and exposes its
 * position, size and alpha as bean properties. Getters read through the target's typed getters,
 * while setters write through its numeric property ids. Either way, values land on the shared
 * target. The type key and seeAlso list let fastjson pick the subclass from the JSON type field.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONType;
import com.taobao.tixel.dom.impl.AbstractElement;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;

import unnamed.Drawing2D;
import unnamed.ElementVisitor;
import unnamed.VariableVisitor;

@JSONType(typeKey = DrawingElement.TYPE_KEY,
        seeAlso = {
                LineElement.class,
                CircleElement.class,
                ContainerElement.class,
                RectangleElement.class,
                TextElement.class
        })
public abstract class DrawingElement<T extends AbstractDrawing2D> extends AbstractElement {
    public static final String TYPE_KEY = "type";
    public final T target;

    public DrawingElement(@NonNull T target) {
        this.target = target;
    }

    public abstract void acceptVariableVisitor(VariableVisitor visitor);

    public abstract void acceptElementVisitor(ElementVisitor visitor);

    public float getAlpha() {
        return target.getAlpha();
    }

    public float getHeight() {
        return target.getHeight();
    }

    // Kept alongside the target's own object property so that getMask can return the element
    // wrapper and not its target.
    private DrawingElement<?> mask;

    public DrawingElement<? extends Drawing2D> getMask() {
        return mask;
    }

    public float getWidth() {
        return target.getWidth();
    }

    public float getX() {
        return target.getX();
    }

    public float getY() {
        return target.getY();
    }

    // Does nothing, so a value given to this setter is dropped; the subclass is chosen through the
    // type key instead.
    public final void setType(String type) {
    }

    public void setAlpha(float alpha) {
        target.setFloatProperty(21, alpha);
    }

    public void setHeight(float height) {
        target.setFloatProperty(9, height);
    }

    public final void setMask(@NonNull DrawingElement mask) {
        this.mask = mask;
        // Reads mask.target, so a null mask throws NullPointerException after the field above is
        // already set.
        this.target.setObjectProperty(19, mask.target);
    }

    public void setWidth(float width) {
        target.setFloatProperty(8, width);
    }

    public void setX(float x) {
        target.setFloatProperty(6, x);
    }

    public void setY(float y) {
        target.setFloatProperty(7, y);
    }

    /**
     * Sets the target's property with a unit, as setFloatProperty does without one.
     */
    public boolean setUnitFloatProperty(int property, float value, int unitType) {
        // Returns whatever boolean the target's own setUnitFloatProperty reports.
        return target.setUnitFloatProperty(property, value, unitType);
    }
}
