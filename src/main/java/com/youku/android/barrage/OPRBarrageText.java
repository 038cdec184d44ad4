/*
 * Describes one barrage text item's position, size, text and styling, plus an optional color
 * palette. The two translate methods rewrite each palette entry in place between ARGB and RGBA
 * packing, so they undo each other and each call changes the stored colors.
 */
package com.youku.android.barrage;

public class OPRBarrageText {
    public String fontPath;
    public OPRPosition position;
    public int textSize;
    public int width;
    public int height;
    public String text;
    public boolean outline;
    public int outlineColor;
    public int color;
    public boolean supportRhythm;
    public int layer;

    public int colorType;
    public OPRBarrageColor[] colors;
    public int colorStart;
    public int colorEnd;

    public OPRBarrageText() {
        position = new OPRPosition();
    }

    public int ARGB2RGBA(int color) {
        // Rotates left by one byte, so 0x80FF0000 becomes 0xFF000080; the unsigned shift keeps
        // alpha's sign bit from filling the low byte.
        int ret = ((color & 0x00ffffff)<<8) + ((color & 0xff000000)>>>24);
        return ret;
    }

    public int RGBA2ARGB(int color) {
        // Rotates right by one byte, undoing ARGB2RGBA, so 0xFF000080 becomes 0x80FF0000.
        int ret = ((color & 0x000000ff)<<24) + ((color & 0xffffff00)>>>8);
        return ret;
    }

    public void
    translateColorsFromARGB2RGBA(){
        if (colors == null) {
            return;
        }
        for(int i = 0; i < colors.length; i++){
            colors[i].color = ARGB2RGBA(colors[i].color);
        }
    }

    public void
    translateColorsFromRGBA2ARGB(){
        if (colors == null) {
            return;
        }
        for(int i = 0; i < colors.length; i++){
            colors[i].color = RGBA2ARGB(colors[i].color);
        }
    }
};
