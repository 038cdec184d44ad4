package com.alibaba.mobileim.kit.photodeal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BeginAddTextListener;
import unnamed.StopAddTextListener;

/**
 * The photo editor's text input, shown over the canvas while a text is typed; the sticker layer
 * takes the text when editing stops.
 */
public class EditTextActionLayout extends FrameLayout implements BeginAddTextListener,
        ColorPickBox.OnColorChangeListener {

    public StopAddTextListener mStopAddTextListener;
    /** The colour of the text being typed, from the text colour picker. */
    public int textColor;

    public EditTextActionLayout(Context context) {
        super(context);
    }

    public EditTextActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmStopAddTextListener(StopAddTextListener mStopAddTextListener) {
        this.mStopAddTextListener = mStopAddTextListener;
    }

    /** Closes the input. */
    public void stopEditing() {
        setVisibility(View.GONE);
    }

    @Override
    public void onColorChanged(int color) {
        textColor = color;
    }
}
