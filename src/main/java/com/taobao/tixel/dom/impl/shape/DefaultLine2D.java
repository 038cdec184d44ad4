/*
 * Line shape that stores an end point toX/toY, with a unit code for each axis, on top of
 * AbstractShape state. The end point is written by the fastjson setters or by setFloatProperty
 * with ids 17 and 18. It is read back as a value plus unit through getProperty. Other ids pass to
 * the superclass in both directions.
 */
package com.taobao.tixel.dom.impl.shape;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;
import com.taobao.tixel.dom.value.UnitFloat;

import unnamed.LineShape2D;

@JSONType(
    serialzeFeatures = SerializerFeature.WriteClassName,
    typeName= DefaultLine2D.TYPE
)
public class DefaultLine2D extends AbstractShape implements LineShape2D {
    final static public String TYPE = "line";

    private float toY;
    private float toX;

    /**
     * Both unit codes start at 1, and only the copy constructor changes them; setToX, setToY and
     * setFloatProperty leave them as they are.
     */
    private int toXUnit = 1;
    private int toYUnit = 1;

    public DefaultLine2D() {
        super(6);
    }

    @Override
    public boolean getProperty(@PropertyId int property, @NonNull UnitFloat value) {
        // Fills the caller's UnitFloat in place instead of returning a new one. For example, id 17
        // copies toX into value and toXUnit into type, then returns true; id 18 does the same for
        // the y axis.
        switch (property) {
            case 17:
                value.value = toX;
                value.type = toXUnit;
                return true;
            case 18:
                value.value = toY;
                value.type = toYUnit;
                return true;
            default:
                break;
        }
        return super.getProperty(property, value);
    }

    @Override
    final public float getToX() {
        return toX;
    }

    @Override
    final public float getToY() {
        return toY;
    }

    @Override
    public boolean setFloatProperty(@PropertyId int property, float value) {
        // Handled cases break to the shared return true, so only ids this class does not know
        // return the superclass result.
        switch (property) {
            case 17:
                this.toX = value;
                break;
            case 18:
                this.toY = value;
                break;
            default:
                return super.setFloatProperty(property, value);
        }
        return true;
    }


    @JSONField(name = "toX")
    final public void setToX(float toX) {
        this.toX = toX;
    }

    @JSONField(name = "toY")
    final public void setToY(float toY) {
        this.toY = toY;
    }

    public DefaultLine2D(DefaultLine2D other) {
        super(other);
        this.toX = other.toX;
        this.toXUnit = other.toXUnit;
        this.toY = other.toY;
        this.toYUnit = other.toYUnit;
    }
}
