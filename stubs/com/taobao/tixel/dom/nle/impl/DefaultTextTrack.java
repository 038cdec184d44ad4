// Stand-in for the tixel document kit (com.taobao.tixel, not served): a track showing a text, with
// its font size, colour, typeface and edges (the unit of an edge is not kept: nothing is laid out
// here).
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.v1.TextTrack;

public class DefaultTextTrack extends AbstractTrack implements TextTrack {
    private float fontSize;
    private String text;
    private int textColor;
    private int typeface;
    private float left;
    private float top;
    private float right;
    private float bottom;

    @Override
    public float getFontSize() {
        return fontSize;
    }

    @Override
    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public void setText(String value) {
        this.text = value;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
    }

    @Override
    public int getTypeface() {
        return typeface;
    }

    @Override
    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }

    @Override
    public void setLeft(float left, @UnitType int unitType) {
        this.left = left;
    }

    @Override
    public float getLeftValue() {
        return left;
    }

    @Override
    public void setTop(float top, @UnitType int unitType) {
        this.top = top;
    }

    @Override
    public float getTopValue() {
        return top;
    }

    @Override
    public void setRight(float right, @UnitType int unitType) {
        this.right = right;
    }

    @Override
    public float getRightValue() {
        return right;
    }

    @Override
    public void setBottom(float bottom, @UnitType int unitType) {
        this.bottom = bottom;
    }

    @Override
    public float getBottomValue() {
        return bottom;
    }
}
