/*
 * Form row base class that adds an indicator image, by default an arrow, to the label and
 * must-fill views the superclass manages. Each constructor passes the attributes to the superclass
 * and then reads arrowDirection. findViews adds the indicator, which each subclass finds through
 * getIndicatorInParent. The typed getters cast the shared fields, so a subclass layout must supply
 * views of exactly those types.
 */
package com.alibaba.android.dingtalkui.form.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.form.AbstractFormView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormLabelTextView;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.image.DtArrowView;
import com.alibaba.android.dingtalkui.widget.image.DtRedAsteriskView;

public abstract class AbstractSelectFormView extends AbstractFormView {

    /**
     * Assigned only in findViews. getArrowIndicator, setArrowDirection and setEnabled all read it,
     * so findViews must have run before any of them.
     */
    public AbstractImageView mIndicator;

    public AbstractSelectFormView(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public AbstractSelectFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractSelectFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Reaches setArrowDirection, so mIndicator must already be set by the time the superclass
        // constructor returns.
        initStyleable(attrs);
    }

    @Override
    public void findViews() {
        super.findViews();
        mIndicator = getIndicatorInParent();
    }

    private void initStyleable(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AbstractSelectFormView);
        // Zero is both the fallback when the attribute is absent and the value that leaves the
        // indicator's own direction untouched. Any other value, say 2, goes straight to
        // setArrowDirection.
        final int arrowDirection = typedArray.getInteger(R.styleable.AbstractSelectFormView_arrowDirection, 0);
        // Read the value before recycling, since the TypedArray must not be used afterwards.
        typedArray.recycle();

        if (arrowDirection != 0) {
            setArrowDirection(arrowDirection);
        }
    }

    public void setArrowDirection(int direction) {
        getArrowIndicator().setArrowDirection(direction);
    }

    public final FormLabelTextView getLabel() {
        return (FormLabelTextView) mLabel;
    }

    public final DtRedAsteriskView getMustFillIndicator() {
        return (DtRedAsteriskView) mMustFillIndicator;
    }

    /**
     * Throws ClassCastException if getIndicatorInParent returned an image view that is not a
     * DtArrowView.
     */
    public final DtArrowView getArrowIndicator() {
        return (DtArrowView) mIndicator;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the arrow's enabled state in step with the row's own.
        getArrowIndicator().setEnabled(enabled);
    }

    public abstract AbstractImageView getIndicatorInParent();
}
