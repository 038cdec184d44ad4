// Stand-in for the tixel document kit (com.taobao.tixel, not served): a 2D shape with fill and stroke paints and a
// stroke width.
package com.taobao.tixel.dom.nle.impl.canvas;

import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;

public abstract class AbstractShape extends AbstractDrawing2D {
    protected final int shapeType;
    private Object strokePaint;
    private Object fillPaint;
    private float strokeWidth;

    public AbstractShape(int shapeType) {
        this.shapeType = shapeType;
    }

    public AbstractShape(AbstractShape other) {
        super(other);
        this.shapeType = other.shapeType;
        this.strokePaint = other.strokePaint;
        this.fillPaint = other.fillPaint;
        this.strokeWidth = other.strokeWidth;
    }

    public Object getFillPaint() {
        return fillPaint;
    }

    public Object getStrokePaint() {
        return strokePaint;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public boolean setFloatProperty(@PropertyId int property, float value) {
        if (4 == property) {
            strokeWidth = value;
            return true;
        }
        return super.setFloatProperty(property, value);
    }

    @Override
    public boolean setObjectProperty(@PropertyId int property, @Nullable Object object) {
        switch (property) {
            case 1:
                strokePaint = object;
                return true;
            case 2:
                fillPaint = object;
                return true;
            default:
                return super.setObjectProperty(property, object);
        }
    }
}
