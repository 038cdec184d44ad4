// Stand-in for the UI kit's private form widget FormAddPicButton, which Maven Central doesn't serve: the add-picture button of a photo form row.
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractFrameLayout;

public class FormAddPicButton extends AbstractFrameLayout {

    public FormAddPicButton(Context context) {
        super(context);
    }

    public FormAddPicButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormAddPicButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
