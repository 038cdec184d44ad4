/*
 * Form row holding a label, a must-fill indicator and a toggle switch, built from the switch
 * layout resource. findViews finds the switch, and the listener, checked-state and enabled-state
 * methods all delegate to it, so none of them may be called before findViews has assigned mSwitch.
 * The checked state lives only in the switch view; this class keeps no copy of it.
 */
package com.alibaba.android.dingtalkui.form.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class DtSwitchFormView extends AbstractControlFormView {

    public DtSwitchView mSwitch;

    public DtSwitchFormView(@NonNull Context context) {
        super(context);
    }

    public DtSwitchFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DtSwitchFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout._ui_private_form_control_switch_layout;
    }

    @Override
    public AbstractTextView getLabelViewInParent() {
        return (AbstractTextView) findViewById(R.id.label_level1);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent() {
        return (AbstractImageView) findViewById(R.id.rav_must_fill);
    }

    @Override
    public void findViews() {
        super.findViews();

        mSwitch = (DtSwitchView) findViewById(R.id.sv_switch);
    }

    public void setOnCheckListener(DtSwitchView.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    /**
     * Reads the switch each time, so it reflects both user toggles and setChecked calls.
     */
    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /**
     * Passes the state to the switch, so the toggle follows the row's enabled state as well as
     * whatever the superclass updates.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mSwitch.setEnabled(enabled);
    }
}
