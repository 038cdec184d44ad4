/*
 * Extends the base button with a loading indicator and a content container, both looked up in the
 * subclass layout right after the base constructor has inflated it. setStyle re-applies the
 * background and clears the text view's background and padding. For wrap-content styles it also
 * sizes the button from the measured text plus the style's side padding. Subclasses implement
 * showProgress and dismissProgress to toggle the indicator.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.loading.DtLoadingView;

public abstract class AbstractProgressButton extends AbstractButton implements DtButtonFunctionInterface {

    public AbstractProgressButton(Context context) {
        super(context);
        initView(null);
    }

    public AbstractProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AbstractProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public DtLoadingView mLoadingView;
    public View mContentContainer;

    /**
     * 初始化view
     *
     * @param attrs
     */
    private void initView(@Nullable AttributeSet attrs) {
        // Runs after the base constructor has inflated the layout, so these lookups can find the
        // views.
        mLoadingView = getLoadingViewInParent();
        mContentContainer = getContentContainerInParent();
    }


    /**
     * 添加判断，控制进度条的按钮
     *
     * @param style
     */
    @Override
    public void setStyle(final DtButtonStyle style) {
        super.setStyle(style);

        //进度条按钮的背景
        setBackground(style.getBackground());
        //里面的文本必须背景透明
        mTextView.setBackground(null);
        final int paddingLR = style.getHorizontalPaddingInPx();
        //可以无视设计的规范
        mTextView.setPadding(0, 0, 0, 0);
        //如果是自适应样式,文本宽度加左右边距才是整个按钮宽度
        if (ViewGroup.LayoutParams.WRAP_CONTENT == style.getWidth()) {
            Paint textPaint = mTextView.getPaint();
            // The width is measured now from the current text with the text view's paint, so text
            // set later does not resize the button until setStyle runs again.
            final float textWidth = (null != mTextView.getText()) ? textPaint.measureText(mTextView.getText().toString()) : 0;
            // Posted after the runnable in the base setStyle, so this width replaces the
            // wrap-content width set there; for example, text 48px wide with 16px side padding
            // gives an 80px button.
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = style.getHeight();
                    params.width = (int) (textWidth + paddingLR * 2);
                    setLayoutParams(params);
                }
            });
        }
    }

    /**
     * 这个方法可以被子类重写，方便获得效果比较好的loading
     *
     * @return
     */
    public abstract DtLoadingView getLoadingViewInParent();

    public abstract View getContentContainerInParent();

    /**
     * 显示进度条
     */
    public abstract void showProgress();

    /**
     * 取消进度条
     */
    public abstract void dismissProgress();

}
