/*
 * Declares a text track on the base track contract: font size, text, color and typeface, plus four
 * edge positions that are each set as a value with a UnitType constant but read back as a bare
 * float.
 */
package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.UnitType;

public interface TextTrack
    extends Track
{
    float getFontSize();

    void setFontSize(float fontSize);

    void setText(String value);
    String getText();

    /**
     * Gets text color.
     */
    int getTextColor();

    void setTextColor(int color);

    /**
     * Gets the typeface to be used to draw text.
     */
    int getTypeface();

    /**
     * Sets the typeface.
     */
    void setTypeface(int typeface);

    void setLeft(float left, @UnitType int unitType);

    /**
     * Returns only the number; the unit type given to setLeft is not part of the result.
     */
    float getLeftValue();

    void setTop(float top, @UnitType int unitType);

    float getTopValue();

    void setRight(float right, @UnitType int unitType);

    float getRightValue();

    void setBottom(float bottom, @UnitType int unitType);

    float getBottomValue();
}
