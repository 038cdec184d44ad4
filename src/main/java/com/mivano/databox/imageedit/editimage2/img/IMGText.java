/*
 * Holds a text sticker's string and colour as mutable values, which IMGStickerView copies into its
 * TextView when given this object.
 */
package com.mivano.databox.imageedit.editimage2.img;

import android.text.TextUtils;

/**
 * The text of a text sticker and its colour.
 */
public class IMGText {

    private String text;

    private int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * True for a null string as well as an empty one, because TextUtils checks both.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }
}
