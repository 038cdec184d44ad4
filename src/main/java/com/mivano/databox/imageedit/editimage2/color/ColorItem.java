package com.mivano.databox.imageedit.editimage2.color;

/**
 * 颜色选择的颜色数据类
 * Data class for color picker color
 */
public class ColorItem {
    public int color;
    /**
     * Drives the selection ring. A tap in the adapter sets it on one item and clears it on all the
     * others.
     */
    public boolean isSelect;

    public ColorItem(int color, boolean isSelect) {
        this.color = color;
        this.isSelect = isSelect;
    }
}
