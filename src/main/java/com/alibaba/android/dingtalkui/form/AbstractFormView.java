/*
 * Base for form rows that have a label and a must-fill marker. Every constructor runs the same
 * setup: it inflates the subclass layout into this view, finds the label and marker through the
 * subclass getters, then applies the enabled, mustFill and labelText XML attributes. Enabling or
 * disabling the row also enables or disables both child views.
 */
package com.alibaba.android.dingtalkui.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.interfaces.HasLabel;
import com.alibaba.android.dingtalkui.interfaces.HasMustFillIndicator;
import com.alibaba.android.dingtalkui.widget.base.AbstractFrameLayout;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

/**
 * FormView 的基类
 *
 */

public abstract class AbstractFormView extends AbstractFrameLayout implements HasLabel,
    HasMustFillIndicator {

    public AbstractTextView mLabel;
    public AbstractImageView mMustFillIndicator;

    public final String TAG = "AbstractFormView";

    public AbstractFormView(@NonNull Context context) {
        super(context);
        // With null attrs, initStyleable falls back to its defaults: enabled, not must-fill, and
        // the label text from the layout.
        initView(null);
    }

    public AbstractFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractFormView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * Runs from the constructor, so getLayoutId and the view getters are called before any
     * subclass field initializers run; they must not depend on subclass instance state. findViews
     * has to come before initStyleable, because its setters use mLabel and mMustFillIndicator.
     */
    private void initView(AttributeSet attrs) {
        // Passing true for attachToRoot places the inflated children directly inside this
        // FrameLayout, so the getters can find them.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        findViews();
        initStyleable(attrs);
    }

    /**
     * A subclass that overrides this must call super, or mLabel and mMustFillIndicator stay null
     * and the setters fail.
     */
    @CallSuper
    public void findViews() {
        mLabel = getLabelViewInParent();
        mMustFillIndicator = getMustFillIndicatorViewInParent();
    }

    /**
     * 初始化xml属性值
     *
     * @param attrs attrs
     */
    private void initStyleable(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
            R.styleable.AbstractFormView);
        boolean enabled = a.getBoolean(R.styleable.AbstractFormView_android_enabled, true);
        boolean mustFill = a.getBoolean(R.styleable.AbstractFormView_mustFill, false);
        String label = a.getString(R.styleable.AbstractFormView_labelText);
        // All values are read before the TypedArray is recycled, because it must not be used
        // afterwards.
        a.recycle();

        setMustFillIn(mustFill);
        // The label text is replaced only when the attribute is present.
        if (label != null) {
            setLabelText(label);
        }
        setEnabled(enabled);
    }

    @Override
    public void setLabelText(String label) {
        mLabel.setText(label);
    }

    @Override
    public void setMustFillIn(boolean mustFillIn) {
        if (mustFillIn) {
            mMustFillIndicator.setVisibility(VISIBLE);
        } else {
            mMustFillIndicator.setVisibility(GONE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mLabel.setEnabled(enabled);
        mMustFillIndicator.setEnabled(enabled);
    }

    /**
     * Get the Label view in parent layout.
     *
     * @return Label view.
     */
    public abstract AbstractTextView getLabelViewInParent();

    /**
     * Get the layout resource id.
     *
     * @return layout resource id.
     */
    public abstract int getLayoutId();

    /**
     * Get the must fill indicator view in parent layout.
     *
     * @return must fill indicator view.
     */
    public abstract AbstractImageView getMustFillIndicatorViewInParent();

}
