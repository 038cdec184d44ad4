/*
 * Text view base that first lets the subclass apply its style and then applies android:enabled
 * from XML, with a default of true. A disabled view is drawn at 40% opacity.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.dingtalkui.R;

/**
 * 文本类控件基类。
 *
 */
public abstract class AbstractTextView extends AppCompatTextView {

    public AbstractTextView(Context context) {
        super(context);
        initView(null);
    }

    public AbstractTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // 子类样式设置
        setStyle();
        // setStyle runs before this step, so any alpha the style sets is replaced by the
        // setEnabled call that follows.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AbstractTextView);
        boolean enabled = a.getBoolean(R.styleable.AbstractTextView_android_enabled, true);
        a.recycle();
        setEnabled(enabled);
    }

    /**
     * 设置样式。子类覆写。
     */
    @CallSuper
    public void setStyle() {
        // Overrides must call super, so vertical centring is applied as the base and an override
        // can still change gravity afterwards. This runs inside the constructor, before any
        // subclass fields are initialized.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1f);
        }
    }
}
