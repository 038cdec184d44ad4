/*
 * Base edit text that reads android:enabled from its XML attributes during construction, with a
 * default of true. It ties the enabled state to the field's look: a disabled field is drawn at 40%
 * opacity and gives up focus.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.android.dingtalkui.R;

public abstract class AbstractEditText extends AppCompatEditText {

    public static final String TAG = "AbstractEditText";

    public AbstractEditText(Context context) {
        super(context);
        initView(null);
    }

    public AbstractEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbstractEditText);
        boolean enabled = a.getBoolean(R.styleable.AbstractEditText_android_enabled, true);
        a.recycle();
        // This runs from the constructor, so a subclass override of setEnabled runs before that
        // subclass's own fields are initialized.
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            setAlpha(0.4f);
            // Clearing focus keeps a field that has just been disabled from staying focused.
            clearFocus();
        } else {
            setAlpha(1f);
        }
    }
}
