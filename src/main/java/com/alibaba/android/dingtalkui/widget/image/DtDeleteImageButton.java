/*
 * Image button that, in every constructor, sets its image to a DtIconFontDrawable built from the
 * CloseCircleFill string and the delete button color resource.
 */
package com.alibaba.android.dingtalkui.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageButton;

/**
 * 删除按钮
 *
 */
public class DtDeleteImageButton extends AbstractImageButton {

    public DtDeleteImageButton(Context context) {
        super(context);
        initView();
    }

    public DtDeleteImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DtDeleteImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        final Resources res = getResources();
        Drawable iconDrawable = new DtIconFontDrawable(res.getString(R.string.CloseCircleFill), res.getColor(R.color.ui_common_util_image_button_delete_color));
        // Runs after the superclass constructor, so it replaces any image that was set while that
        // constructor ran.
        setImageDrawable(iconDrawable);
    }
}
