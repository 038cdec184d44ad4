/*
 * Wraps a DefaultText2D as the JSON type text, converting alignment, font family, size, weight and
 * text content between JSON values and target properties. Text may come from a variable: setValue
 * writes the variable's current value to the target and keeps a binding. acceptVariableVisitor
 * later resolves that variable's name through the visitor, after the inherited fill and stroke
 * bindings.
 */
package com.taobao.tixel.content.drawing;

import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.impl.shape.DefaultText2D;

import java.util.Locale;

import unnamed.DrawingVisitor;
import unnamed.ElementVisitor;
import unnamed.Variable;
import unnamed.VariableBindings;
import unnamed.VariableVisitor;

@JSONType(serialzeFeatures = SerializerFeature.WriteClassName, typeName = TextElement.TYPE)
public class TextElement extends ShapeElement<DefaultText2D> {
    public static final String TYPE = "text";

    public TextElement(DefaultText2D shape) {
        super(shape);
    }

    public TextElement() {
        this(new DefaultText2D());
    }

    @Override
    public void acceptElementVisitor(ElementVisitor visitor) {
        ((DrawingVisitor)visitor).visitShape(new DefaultText2D(this.target), this);
    }

    private Variable<String> textContentVariable;

    @Override
    public void acceptVariableVisitor(VariableVisitor visitor) {
        super.acceptVariableVisitor(visitor);
        if (null != textContentVariable) {
            DrawingVisitor drawingVisitor = (DrawingVisitor) visitor;
            // Only a String result is written, and it goes to the visitor's current group, not to
            // this element's target. Null or any other type is ignored.
            Object x = drawingVisitor.resolveVariable(textContentVariable.name);
            if (x instanceof String) {
                drawingVisitor.currentGroup.setObjectProperty(5, x);
            }
        }
    }

    public String getAlign() {
        // Lower-cases the enum name with Locale.ROOT, e.g. CENTER becomes center, the same form
        // setAlign accepts.
        return this.target.getTextAlign().toString().toLowerCase(Locale.ROOT);
    }

    public String[] getFontFamily() {
        String[] familyName = this.target.getFontFamily();
        // Null and an empty array both come back as null.
        if (familyName != null && familyName.length != 0) {
            return familyName;
        }
        return null;
    }

    public float getFontSize() {
        return this.target.getFontSize();
    }

    public int getFontWeight() {
        return this.target.getFontWeight();
    }

    public String getValue() {
        return this.target.getTextContent();
    }

    public void setAlign(String align) {
        // Upper-cases with Locale.ROOT so the default locale cannot change the result, e.g. center
        // becomes CENTER. A name outside Paint.Align throws IllegalArgumentException, and null
        // throws NullPointerException.
        this.target.setObjectProperty(23, Paint.Align.valueOf(align.toUpperCase(Locale.ROOT)));
    }

    public void setFontFamily(String[] fontFamily) {
        this.target.setFontFamily(fontFamily);
    }

    public void setFontSize(float size) {
        this.target.setFloatProperty(24, size);
    }

    public void setFontWeight(String fontWeight) {
        // Accepts the keywords normal (400) and bold (700), or a numeric string, e.g. 600 stays
        // 600. Any other text throws NumberFormatException, and null throws NullPointerException.
        int weight;
        if (fontWeight.equals("normal")) {
            weight = 400;
        } else if (fontWeight.equals("bold")) {
            weight = 700;
        } else {
            weight = Integer.parseInt(fontWeight);
        }
        this.target.setIntegerProperty(22, weight);
    }

    public void setValue(@Nullable Variable<String> variable) {
        if (null != variable) {
            this.target.setObjectProperty(5, variable.value);
        }
        // The binding is replaced even when variable is null, though the target's text is then
        // left as it was.
        this.textContentVariable = VariableBindings.bind(variable);
    }
}
