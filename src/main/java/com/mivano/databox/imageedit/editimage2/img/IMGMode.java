package com.mivano.databox.imageedit.editimage2.img;

/**
 * The editing tool in use: none, doodle, text, mosaic, crop or adjust.
 */
public enum IMGMode {
    NONE,
    DOODLE,
    TEXT,
    MOSAIC,
    CROP,
    ADJUST
}
