// Stand-in for the UI kit's private form widget FormAddAnnexButton, which Maven Central doesn't serve: the add-attachment button of an annex form row.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractFrameLayout;

public class FormAddAnnexButton extends AbstractFrameLayout {

    public FormAddAnnexButton(Context context) {
        super(context);
    }

    public FormAddAnnexButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormAddAnnexButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
