/*
 * Shows a RadioButton beside a text label inside an inflated container and keeps its own checked
 * flag in step with the button. The checked state and the text come from XML attributes at
 * construction. The container's width is then fixed to both children's measured widths plus
 * DensityUtil.dp2px of 8. The inner button is not clickable, so a tap is left for this view to
 * handle.
 */
package com.mivano.databox.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivano.databox.R;

import unnamed.DensityUtil;

public class TabRadioButton extends RelativeLayout {

    private boolean checked;
    private RadioButton radioButton;
    private TextView textView;
    private RelativeLayout container;

    public TabRadioButton(Context context) {
        this(context, null);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabRadioButton,
                defStyleAttr, 0);
        // Index 0 is the checked flag, false by default, and index 1 is the label text.
        final boolean checked = a.getBoolean(0, false);
        final String text = a.getString(1);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_radio_button, this, true);
        container = findViewById(R.id.rl_container);
        textView = findViewById(R.id.text_view);
        radioButton = findViewById(R.id.radio_button);
        // The inner button cannot toggle itself on a tap; its state changes only through
        // setChecked.
        radioButton.setClickable(false);

        setChecked(checked);
        setText(text);

        // Unspecified specs give each child its natural width, so the container fits the text set
        // just above.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        radioButton.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The width is computed once here from the initial text, for example a 60 px label and a
        // 40 px button give 100 px plus the dp2px spacing.
        layoutParams.width = textView.getMeasuredWidth() + radioButton.getMeasuredWidth() + DensityUtil.dp2px(getContext(), 8.0F);
        container.setLayoutParams(layoutParams);
    }

    private void setText(String text) {
        textView.setText(text);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The flag and the inner button are set together so that isChecked matches what is shown.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        radioButton.setChecked(checked);
    }
}
