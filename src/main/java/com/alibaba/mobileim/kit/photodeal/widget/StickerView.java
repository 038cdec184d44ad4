/*
 * Holds the placed and cached text stickers in two insertion-ordered maps keyed by integer, along
 * with the selected and the edited sticker. The editor wires in its listeners and the rotate-rect
 * query through the setters. A picked colour is stored for new text, and the layer is then
 * redrawn.
 */
package com.alibaba.mobileim.kit.photodeal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

import unnamed.BackTextActionListener;
import unnamed.BeginAddTextListener;
import unnamed.CropActionListener;
import unnamed.CurrentRotateRectQuery;
import unnamed.StickerRotateListener;
import unnamed.StopAddTextListener;
import unnamed.TextActionCacheQuery;
import unnamed.TextSticker;
import unnamed.TextsControlListener;

/**
 * The photo editor's text layer over the canvas: the texts placed on the picture, those cached
 * while the canvas crops, and the one being edited or selected.
 */
public class StickerView extends View implements BackTextActionListener, CropActionListener, StickerRotateListener,
        TextActionCacheQuery, ColorPickBox.OnColorChangeListener, StopAddTextListener {

    /**
     * A LinkedHashMap keeps the stickers in the order they were added, so iterating follows that
     * order.
     */
    public LinkedHashMap<Integer, TextSticker> textStickers = new LinkedHashMap<>();
    /**
     * Kept apart from the placed stickers while the canvas is cropping, with the same kind of
     * keys.
     */
    public LinkedHashMap<Integer, TextSticker> cachedTextStickers = new LinkedHashMap<>();
    public TextSticker selectedText;
    public TextSticker editingText;
    /** The colour of new text, from the text colour picker. */
    public int textColor;

    public TextsControlListener mTextsControlListener;
    public BeginAddTextListener mBeginAddTextListener;
    public CurrentRotateRectQuery mCurrentRotateRectQuery;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmTextsControlListener(TextsControlListener mTextsControlListener) {
        this.mTextsControlListener = mTextsControlListener;
    }

    public void setmBeginAddTextListener(BeginAddTextListener mBeginAddTextListener) {
        this.mBeginAddTextListener = mBeginAddTextListener;
    }

    public void setmCurrentRotateRectQuery(CurrentRotateRectQuery mCurrentRotateRectQuery) {
        this.mCurrentRotateRectQuery = mCurrentRotateRectQuery;
    }

    @Override
    public void onColorChanged(int color) {
        textColor = color;
        // A redraw is asked for so the new colour can show at once.
        invalidate();
    }
}
