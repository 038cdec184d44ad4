/*
 * A progress button built from XML attributes. It reads the theme, size and text, forces one-line
 * text that ends in an ellipsis, builds the style, and picks a loading indicator color and size
 * that match the theme. The base constructors run first, inflating the progress layout and finding
 * the text, loading and container views. showProgress reveals the indicator and either hides the
 * text for the small size or keeps it with a small gap; dismissProgress hides the indicator and
 * restores the text and its padding.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.AndUtils;
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingView;
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewThemeInterface;
import com.alibaba.android.dingtalkui.widget.loading.theme.BlueTheme;
import com.alibaba.android.dingtalkui.widget.loading.theme.GrayTheme;
import com.alibaba.android.dingtalkui.widget.loading.theme.WhiteTheme;

public class DtProgressButton extends AbstractProgressButton {

    public DtProgressButton(Context context) {
        super(context);
         initView(null);
    }

    public DtProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DtProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        int typeTheme = 0;
        // Stored in the field because showProgress compares it with SizeFactory.SIZE_SMALL later.
        sizeType = 0;
        String textConetnt = "";
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DtButton);
            typeTheme = a.getInt(R.styleable.DtButton_ui_buttonTheme, typeTheme);
            sizeType = a.getInt(R.styleable.DtButton_ui_buttonSize, 0);
            textConetnt = a.getString(R.styleable.DtButton_android_text);
            a.recycle();
        }
        // Text is set before setStyle so a wrap-content style measures the real text width.
        mTextView.setText(textConetnt);
        mTextView.setLines(1);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);

        // The same theme index also chooses the loading style below, so the button and the
        // indicator stay matched.
        DtButtonThemeInterface theme = ThemeFactory.getThemeImpl(typeTheme);

        DtButtonSizeInterface size = SizeFactory.getSizeImpl(sizeType);
        setStyle(new DtButtonStyle(theme, size));
        DtLoadingViewThemeInterface loadingStyle = getLoadingStyle(typeTheme);
        setLoadingStyle(loadingStyle);
    }

    /**
     * Cases fall through: 0, 4 and any value not listed give the white theme, 1 and 7 the blue
     * theme, and 2, 3 and 8 the gray theme.
     */
    public final DtLoadingViewThemeInterface getLoadingStyle(int typeTheme) {
        switch (typeTheme) {
            case 0:

            case 4:

            default:
                return new WhiteTheme();
            case 1:

            case 7:
                return new BlueTheme();
            case 2:

            case 3:

            case 8:
                return new GrayTheme();
        }
    }

    public int sizeType = 0;
    public static final int MAX_LINE = 1;

    private void setLoadingStyle(DtLoadingViewThemeInterface themeResult) {
        // Copies the indicator's size and paint color from the loading theme.
        int size = themeResult.getLoadingViewSize();
        int color = themeResult.getPaintColor();
        mLoadingView.setColor(color);
        mLoadingView.setSize(size);
    }

    @Override
    public DtLoadingView getLoadingViewInParent() {
        return findViewById(R.id.loading);
    }

    @Override
    public int getLayoutId() {
        return R.layout._ui_private_progess_button_text_layout;
    }

    @Override
    public TextView getTextViewInParent() {
        return findViewById(R.id.tv);
    }

    @Override
    public View getContentContainerInParent() {
        return findViewById(R.id.ll_container);
    }

    @Override
    public void showProgress() {
        // Does nothing when the layout has no loading view.
        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.VISIBLE);
            // The raw attribute value is compared, so only size 2 hides the text; every other
            // value keeps it, including values the factory maps to the large size.
            if (sizeType == SizeFactory.SIZE_SMALL) {
                //小尺寸按钮只显示loading，隐藏文字
                mTextView.setVisibility(View.GONE);
            } else {
                mTextView.setVisibility(View.VISIBLE);
                // Two dp of left padding separate the text from the indicator; dismissProgress
                // resets it to zero.
                mTextView.setPadding((int) AndUtils.dp2px(getContext(), 2), 0, 0, 0);
            }
        }
    }

    @Override
    public void dismissProgress() {
        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.GONE);
            mTextView.setVisibility(VISIBLE);
            mTextView.setPadding(0, 0, 0, 0);
        }
    }

}
