/*
 * Pairs an IMGText with its IMGStickerView, so a receiver of the event gets both the text and its
 * view.
 */
package com.mivano.databox.imageedit.editimage2.event;

import com.mivano.databox.imageedit.editimage2.img.IMGText;
import com.mivano.databox.imageedit.editimage2.view.IMGStickerView;

/**
 * Open dialog event
 */
public class TextDialogEvent {
    public IMGText text;
    public IMGStickerView imgStickerView;

    public TextDialogEvent(IMGText text, IMGStickerView view) {
        this.text = text;
        this.imgStickerView = view;
    }
}
