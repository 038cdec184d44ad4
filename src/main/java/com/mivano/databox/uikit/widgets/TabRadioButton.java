/*
 * Tab item built from view_radio_button, which holds a RadioButton beside a TextView inside a
 * container. The checked state lives in mChecked and is mirrored into the RadioButton by
 * setChecked; isChecked reads only the field. The RadioButton is made non-clickable, so tapping it
 * does not toggle it by itself, and clicks are handled by whatever listener is set on this view,
 * such as the one TabRadioGroup adds. Each method forwards to $surgeonFlag when InstrumentAPI
 * supports its key.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.library.util.DeviceUtilKt;
import com.mivano.databox.uikit.R;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TabRadioButton extends RelativeLayout {
    private static transient ISurgeon $surgeonFlag;

    public RadioButton mRadioButton;
    public TextView mTextView;
    public RelativeLayout mRlContainer;

    public boolean mChecked;

    public TabRadioButton(Context context) {
        this(context, null);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if(InstrumentAPI.support($surgeonFlag, "-1342256509")) {
            $surgeonFlag.surgeon$dispatch("-1342256509", new Object[]{this, context, attrs,defStyleAttr});
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabRadioButton,
                defStyleAttr, 0);

        // Both attributes are optional: checked defaults to false, and a missing text gives null,
        // which shows as empty.
        boolean checked = typedArray.getBoolean(R.styleable.TabRadioButton_checked, false);
        String text = typedArray.getString(R.styleable.TabRadioButton_text);

        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.view_radio_button, this, true);

        mRlContainer = findViewById(R.id.rl_container);
        mTextView = findViewById(R.id.text_view);
        mRadioButton = findViewById(R.id.radio_button);
        mRadioButton.setClickable(false);

        // The text is set before the measuring below, so the measured width includes it.
        setChecked(checked);
        setText(text);

        //set container width to whole tab width
        mTextView.measure(0, 0);
        // A measure spec of 0 means UNSPECIFIED, so each child reports its natural width.
        mRadioButton.measure(0, 0);
        ViewGroup.LayoutParams layoutParams = mRlContainer.getLayoutParams();
        int textPadding = DeviceUtilKt.dp2px(getContext(), 8f);
        // Example: a measured text of 60px, a radio of 48px and 8dp converting to 16px give a
        // container width of 124px. The width is fixed once, here in init.
        layoutParams.width = mTextView.getMeasuredWidth() +
                mRadioButton.getMeasuredWidth() + textPadding;
        mRlContainer.setLayoutParams(layoutParams);
    }

    private void setText(String text) {
        if(InstrumentAPI.support($surgeonFlag, "343980539")) {
            $surgeonFlag.surgeon$dispatch("343980539", new Object[]{this, text});
            return;
        }

        mTextView.setText(text);
    }

    public void setChecked(boolean checked) {
        if(InstrumentAPI.support($surgeonFlag, "-1023304465")) {
            $surgeonFlag.surgeon$dispatch("-1023304465", new Object[]{this, checked});
            return;
        }

        // The field and the RadioButton are set together, so isChecked matches what is drawn.
        this.mChecked = checked;
        mRadioButton.setChecked(checked);
    }

    // Reads mChecked, not the RadioButton, so it reflects only changes made through setChecked.
    public boolean isChecked() {
        if(InstrumentAPI.support($surgeonFlag, "799978119")) {
            return (boolean) $surgeonFlag.surgeon$dispatch("799978119", new Object[]{this});
        }

        return mChecked;
    }
}
