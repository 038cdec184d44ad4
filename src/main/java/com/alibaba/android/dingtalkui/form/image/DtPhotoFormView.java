/*
 * Photo form row whose layout holds a label, a must-fill indicator, an add-picture button and a
 * five-column photo grid. findViews extends the base lookup with the button and the grid. The
 * listener and adapter setters and setEnabled then forward to those two views, so they rely on
 * findViews having assigned them first.
 */
package com.alibaba.android.dingtalkui.form.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.privatewidget.FormAddPicButton;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

public class DtPhotoFormView extends AbstractImageFormView
{
    public FormPhotoGroup mPhotoGroup;
    public FormAddPicButton mAddPicButton;

    public DtPhotoFormView(@NonNull Context context)
    {
        super(context);
    }

    public DtPhotoFormView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DtPhotoFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findViews()
    {
        super.findViews();
        mAddPicButton = findViewById(R.id.apb_add);
        mPhotoGroup = findViewById(R.id.pg_photos);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout._ui_private_form_image_photo_layout;
    }

    @Override
    public AbstractTextView getLabelViewInParent()
    {
        return findViewById(R.id.label_level1);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent()
    {
        return findViewById(R.id.rav_must_fill);
    }

    /**
     * Only the add button receives this listener; the row itself and the grid items are not
     * affected.
     */
    public void setAddPicOnClickListener(OnClickListener addPicOnClickListener) {
        mAddPicButton.setOnClickListener(addPicOnClickListener);
    }

    public void setPhotoAdapter(DtFormPhotoGroupAdapter adapter) {
        mPhotoGroup.setPhotoAdapter(adapter);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // The add button and the grid follow the row's enabled state together with the base views.
        mAddPicButton.setEnabled(enabled);
        mPhotoGroup.setEnabled(enabled);
    }
}
