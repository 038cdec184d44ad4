// Stand-in for the tixel document kit (com.taobao.tixel, not served): a 2D drawing element with position, size, alpha
// and mask, written by property id.
package com.taobao.tixel.dom.impl.graphics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.impl.AbstractElement;
import com.taobao.tixel.dom.value.UnitFloat;

import unnamed.DrawingNode;

/**
 * Keeps position, size, alpha (starting at 1) and mask, set by property ids 6 to 9 and 21 and, for
 * the mask, 19; other ids, getProperty and setIntegerProperty return false, and the unit passed
 * with a float is dropped. copyNode calls the subclass's copy constructor by reflection.
 */
public abstract class AbstractDrawing2D extends AbstractElement implements DrawingNode {
    private float x;
    private float y;
    private float width;
    private float height;
    private float alpha = 1;
    private AbstractDrawing2D mask;

    public AbstractDrawing2D() {
    }

    public AbstractDrawing2D(AbstractDrawing2D other) {
        this.x = other.x;
        this.y = other.y;
        this.width = other.width;
        this.height = other.height;
        this.alpha = other.alpha;
        this.mask = other.mask;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    public boolean getProperty(@PropertyId int property, @NonNull UnitFloat value) {
        return false;
    }

    public boolean setFloatProperty(@PropertyId int property, float value) {
        switch (property) {
            case 6:
                x = value;
                return true;
            case 7:
                y = value;
                return true;
            case 8:
                width = value;
                return true;
            case 9:
                height = value;
                return true;
            case 21:
                alpha = value;
                return true;
            default:
                return false;
        }
    }

    public boolean setIntegerProperty(@PropertyId int property, int value) {
        return false;
    }

    public boolean setObjectProperty(@PropertyId int property, @Nullable Object object) {
        if (19 == property) {
            mask = (AbstractDrawing2D) object;
            return true;
        }
        return false;
    }

    /**
     * Sets the property with a unit; the unit is not kept, as nothing is laid out here.
     */
    public boolean setUnitFloatProperty(@PropertyId int property, float value, int unitType) {
        return setFloatProperty(property, value);
    }

    /**
     * A copy made by the drawing kind's copy constructor.
     */
    @Override
    protected com.taobao.tixel.dom.impl.DefaultNode copyNode() {
        try {
            return getClass().getConstructor(getClass()).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException("no copy of " + getClass().getName(), e);
        }
    }
}
