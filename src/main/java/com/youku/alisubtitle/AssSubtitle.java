package com.youku.alisubtitle;

/**
 * One subtitle cue as the subtitle engine delivers it: its plain text, how long it shows and the
 * font sizes of its first and second line.
 */
public class AssSubtitle {
    public String text;
    public long duration;
    public int fontSize;
    public int font2Size;
}
