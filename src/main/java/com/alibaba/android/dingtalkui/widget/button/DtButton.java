/*
 * A plain text button that builds its theme, size, initial text and background color from XML
 * attributes and takes part in skinning. On attach it registers with the global DtSkin instance
 * and applies the skin color. That color replaces the theme's normal background color, and
 * setTheme then rebuilds the style. On detach it unregisters. The starting background color, from
 * variable_color or the default blue, also becomes the default of the skin color attribute.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.skin.DtSkin;
import com.alibaba.android.dingtalkui.skin.DtSkinAttributes;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.android.dingtalkui.skin.attribute.DtSkinColorAttr;

public class DtButton extends AbstractButton implements IDtSkinView {

    public DtButton(Context context) {
        super(context);
        initView(null);
    }

    public DtButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DtButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs){
        int typeTheme = 0;
        int sizeType = 0;
        // Used as the background color when the attribute is absent or no attributes are given.
        int defaultColor = getResources().getColor(R.color.ui_common_blue1_color);
        String textConetnt = "";
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DtButton);
            typeTheme = a.getInt(R.styleable.DtButton_ui_buttonTheme, typeTheme);
            sizeType = a.getInt(R.styleable.DtButton_ui_buttonSize, sizeType);
            textConetnt = a.getString(R.styleable.DtButton_android_text);
            defaultColor= a.getColor(R.styleable.DtButton_variable_color, defaultColor);
            a.recycle();
        }

        mTextView.setText(textConetnt);
        // The background color is set on the theme before the style is built, so the generated
        // drawables use it.
        DtButtonThemeInterface theme = ThemeFactory.getThemeImpl(typeTheme);
        theme.setBackgroundNormalColor(defaultColor);
        DtButtonSizeInterface size = SizeFactory.getSizeImpl(sizeType);
        setStyle(new DtButtonStyle(theme,size));

        // isSupportSkin and renderSkin read this field; they run on attach, after construction has
        // set it.
        mSkinAttributes = new DtSkinAttributes(getContext(), attrs);
        mSkinAttributes.setAttrDefaultColor("skin_color", ColorStateList.valueOf(theme.getBackgroundNormalColor()));
    }

    @Override
    public int getLayoutId() {
        return R.layout._ui_private_button_text_layout;
    }

    @Override
    public TextView getTextViewInParent() {
        return findViewById(R.id.tv);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with unregister in onDetachedFromWindow; renderSkin applies the current skin
        // right away.
        DtSkin.getInstance().register(this);
        renderSkin();
    }

    @Override
    public void onDetachedFromWindow() {
        DtSkin.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    public DtSkinAttributes mSkinAttributes;

    @Override
    public boolean isSupportSkin() {
        // Skinning applies only when it is enabled both globally and in this view's attributes.
        return DtSkin.getInstance().isEnabled() && mSkinAttributes.isSkinEnable();
    }

    @Override
    public void setSupportSkin(boolean isSupport) {

    }

    @Override
    public void renderSkin() {
        if (isSupportSkin()) {
            DtSkinColorAttr colorAttr = mSkinAttributes.getColorAttribute("skin_color");
            if (colorAttr != null) {
                DtButtonThemeInterface theme = getTheme();
                // Only the default color of the skin color state list is used.
                theme.setBackgroundNormalColor(colorAttr.getColor().getDefaultColor());
                //setTheme 会重新生成样式并重绘
                setTheme(theme);
            }
        }
    }
}
