/*
 * Text shape that holds the string to draw and its font settings: family list, size, weight,
 * style, alignment and case transform. Fields are written three ways: fastjson setters keyed by
 * JSON name, typed property-id setters, and the copy constructor. The typed setters take float id
 * 24 for size, int id 22 for weight, and object ids 26, 5 and 23 for family, content and
 * alignment; unknown ids go to AbstractShape. Defaults are weight 400, normal style, centred
 * alignment, no transform, an empty family list and null content.
 */
package com.taobao.tixel.dom.impl.shape;

import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.nle.impl.canvas.AbstractShape;
import com.taobao.tixel.dom.text.FontStyle;
import com.taobao.tixel.dom.text.FontWeight;
import com.taobao.tixel.dom.text.TextTransform;

import unnamed.TextShape2D;

@JSONType(
    serialzeFeatures = SerializerFeature.WriteClassName,
    typeName= DefaultText2D.TYPE
)
public class DefaultText2D extends AbstractShape implements TextShape2D {
    final static public String TYPE = "text";

    private String textContent;

    private int fontWeight = 400;
    /**
     * fontFamily is never null, because the initializer, setFontFamily and object id 26 all
     * replace null with the shared empty array, and the copy constructor takes a value already
     * kept to the same rule.
     */
    private String[] fontFamily = EMPTY_STRING_ARRAY;
    private float fontSize;
    private FontStyle fontStyle = FontStyle.normal;
    private Paint.Align textAlign = Paint.Align.CENTER;
    private TextTransform textTransform = TextTransform.NONE;

    public DefaultText2D() {
        super(2);
    }

    final public String[] getFontFamily() {
        return fontFamily;
    }

    @Override
    public float getFontSize() {
        return fontSize;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    final public int getFontWeight() {
        return fontWeight;
    }

    @Override
    @NonNull
    final public Paint.Align getTextAlign() {
        return textAlign;
    }

    @Override
    final public String getTextContent() {
        return textContent;
    }

    @NonNull
    public TextTransform getTextTransform() {
        return textTransform;
    }

    @Override
    public boolean setFloatProperty(@PropertyId int property, float value) {
        // Only font size is handled here; every other id is forwarded to AbstractShape, including
        // ids this class handles in its integer and object setters.
        switch (property) {
            case 24:
                fontSize = value;
                return true;
            default:
                return super.setFloatProperty(property, value);
        }
    }

    @JSONField(name = "fontFamily")
    public void setFontFamily(@Nullable String[] fontFamily) {
        this.fontFamily = null != fontFamily ? fontFamily : EMPTY_STRING_ARRAY;
    }

    @JSONField(name = "fontSize")
    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    @JSONField(name = "fontStyle")
    public void setFontStyle(@NonNull FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    @JSONField(name = "fontWeight")
    final public void setFontWeight(@FontWeight int fontWeight) {
        this.fontWeight = fontWeight;
    }

    @Override
    public boolean setIntegerProperty(@PropertyId int property, int value) {
        switch (property) {
            case 22:
                this.fontWeight = value;
                return true;
            default:
                return super.setIntegerProperty(property, value);
        }
    }

    @Override
    public boolean setObjectProperty(@PropertyId int property, @Nullable Object object) {
        switch (property) {
            case 26: {
                // Null becomes the empty array: setObjectProperty(26, null) leaves getFontFamily()
                // returning a zero-length array. A non-null value of another type throws
                // ClassCastException here and in the two cases below.
                this.fontFamily = null != object ? (String[])object : EMPTY_STRING_ARRAY;
                return true;
            }
            case 5: {
                this.textContent = (String) object;
                return true;
            }
            case 23: {
                this.textAlign = (Paint.Align) object;
                return true;
            }
            default:
                return super.setObjectProperty(property, object);
        }
    }

    @JSONField(name = "textAlign")
    final public void setTextAlign(@NonNull Paint.Align textAlign) {
        this.textAlign = textAlign;
    }

    final public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    @JSONField(name = "textTransform")
    public void setTextTransform(@NonNull TextTransform textTransform) {
        this.textTransform = textTransform;
    }

    /**
     * Fields are assigned one to one, so the fontFamily array reference is shared, and both
     * objects see the same elements.
     */
    public DefaultText2D(DefaultText2D other) {
        super(other);
        this.textContent = other.textContent;

        this.fontWeight = other.fontWeight;
        this.fontSize = other.fontSize;
        this.fontFamily= other.fontFamily;
        this.fontStyle = other.fontStyle;
        this.textAlign = other.textAlign;
        this.textTransform = other.textTransform;
    }

    /**
     * It is declared last, but because it is static it is set before any instance initializer
     * above that refers to it runs.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
}
