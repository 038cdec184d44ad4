/*
 * Holds the size, pivot, position and rotation of a visual track as plain floats and returns them
 * through the VisualTrack getters. Values reach the same fields by two routes. fastjson calls the
 * annotated setters by JSON key. Callers that use numeric property ids go through
 * setFloatProperty, which hands any id it does not handle to AbstractTrack and returns that
 * answer.
 */
package com.taobao.tixel.dom.impl.nle;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.nle.VisualTrack;
import com.taobao.tixel.dom.nle.impl.AbstractTrack;

abstract public class AbstractVisualTrack extends AbstractTrack implements VisualTrack {

    /**
     * All seven geometry fields start at 0 until set, and neither route checks ranges, so each
     * value is stored exactly as given.
     */
    private float width;
    private float height;

    private float pivotX;
    private float pivotY;

    private float positionX;
    private float positionY;
    private float rotation;

    public AbstractVisualTrack() {
    }

    @Override
    public final float getHeight() {
        return height;
    }

    @Override
    public final float getPivotX() {
        return pivotX;
    }

    @Override
    public final float getPivotY() {
        return pivotY;
    }

    @Override
    public final float getPositionX() {
        return positionX;
    }

    @Override
    public float getPositionY() {
        return positionY;
    }

    @Override
    public final float getRotation() {
        return rotation;
    }

    @Override
    public final float getWidth() {
        return width;
    }

    @Override
    public boolean setFloatProperty(@PropertyId int property, float value) {
        // Ids map one to one onto fields: 8 is width, 9 is height, 28 is pivotX, 29 is pivotY, 30
        // is positionX, 31 is positionY and 32 is rotation. Each of these returns true; for
        // example setFloatProperty(30, 12f) sets positionX to 12 and returns true. Any other id
        // falls through to the superclass.
        switch (property) {
            case 8:
                this.width = value;
                return true;
            case 9:
                this.height = value;
                return true;
            case 30:
                this.positionX = value;
                return true;
            case 31:
                this.positionY = value;
                return true;
            case 32:
                this.rotation = value;
                return true;

            case 28:
                this.pivotX = value;
                return true;

            case 29:
                this.pivotY = value;
                return true;
            default:
                break;
        }
        return super.setFloatProperty(property, value);
    }

    /**
     * These are the fastjson binding path, and each JSON key matches the field it writes.
     */
    @JSONField(name = "height")
    final public void setHeight(float height) {
        this.height = height;
    }

    @JSONField(name = "pivotX")
    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    @JSONField(name = "pivotY")
    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    @JSONField(name = "positionX")
    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    @JSONField(name = "positionY")
    final public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    @JSONField(name = "rotation")
    final public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @JSONField(name = "width")
    final public void setWidth(float width) {
        this.width = width;
    }
}
