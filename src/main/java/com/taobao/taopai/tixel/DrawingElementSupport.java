/*
 * Reads the colour of a solid-colour drawing element, returning the caller's default when the
 * element is null or of any other kind.
 */
package com.taobao.taopai.tixel;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import unnamed.DrawingElement;
import unnamed.SolidColorElement;

public class DrawingElementSupport {
    @ColorInt
    public static int getSolidColor(@Nullable DrawingElement element, @ColorInt int defaultColor) {
        return element instanceof SolidColorElement ? ((SolidColorElement) element).getColor() : defaultColor;
    }
}
