/*
 * Adds fill, stroke and stroke width to drawing elements whose target is an AbstractShape. A color
 * given to setFill or setStroke is written to the target at once as a solid color and also kept as
 * a bound variable. acceptVariableVisitor later hands each bound variable to the visitor with the
 * same property id its setter used, fill before stroke.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONType;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;
import com.taobao.tixel.dom.nle.impl.canvas.DefaultSolidColor;

import unnamed.ColorVariable;
import unnamed.DrawingVisitor;
import unnamed.PaintUtils;
import unnamed.VariableBindings;
import unnamed.VariableVisitor;

@JSONType(typeKey = DrawingElement.TYPE_KEY)
public abstract class ShapeElement<T extends AbstractShape> extends DrawingElement<T> {
    private ColorVariable strokeColorVariable;
    private ColorVariable fillColorVariable;

    public ShapeElement(@NonNull T target) {
        super(target);
    }

    @Override
    public void acceptVariableVisitor(VariableVisitor visitor) {
        if (null != fillColorVariable) {
            ((DrawingVisitor)visitor).bindVariable(this, 2, fillColorVariable);
        }
        if (null != strokeColorVariable) {
            ((DrawingVisitor)visitor).bindVariable(this, 1, strokeColorVariable);
        }
    }

    /**
     * Reads the color back from the target's paint and not from the bound variable, so it reflects
     * whatever paint the target holds now.
     */
    public String getFill() {
        return PaintUtils.toColorString(PaintUtils.getColor(this.target.getFillPaint(), 0));
    }

    public String getStroke() {
        return PaintUtils.toColorString(PaintUtils.getColor(this.target.getStrokePaint(), 0));
    }

    public float getStrokeWidth() {
        return this.target.getStrokeWidth();
    }

    public void setFill(ColorVariable extrinsicColor) {
        // A null color leaves the target's fill paint unchanged, but it still passes through
        // VariableBindings.bind and replaces the stored variable.
        if (null != extrinsicColor) {
            this.target.setObjectProperty(2, new DefaultSolidColor(extrinsicColor.value));
        }
        this.fillColorVariable = VariableBindings.bind(extrinsicColor);
    }

    public void setStroke(ColorVariable extrinsicColor) {
        if (null != extrinsicColor) {
            this.target.setObjectProperty(1, new DefaultSolidColor(extrinsicColor.value));
        }
        this.strokeColorVariable = VariableBindings.bind(extrinsicColor);
    }

    public void setStrokeWidth(float width) {
        this.target.setFloatProperty(4, width);
    }
}
