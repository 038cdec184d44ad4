/*
 * Shows a checkbox as icon-font text: one glyph string when checked and another when unchecked,
 * with a color picked from both the checked and the enabled state. initView sets default colors,
 * reads optional XML attributes, draws the first state and installs a click listener. The click
 * listener flips mChecked, redraws, then notifies mListener. Clicks, setChecked, setEnabled and
 * renderSkin all redraw through renderCheckState, which reads only the current fields; the icon
 * setters just store values and do not redraw. Skin support can replace only the
 * checked-and-enabled color, through the "skin_color" key set up in initView.
 */
package com.alibaba.android.dingtalkui.widget.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.skin.attribute.DtSkinColorAttr;

/**
 * 基于textview的checkbox
 *
 */
public class DtIconfontCheckbox extends DtIconFontTextView {

    /**
     * Only record of the checked state; renderCheckState and isChecked both read it.
     */
    public boolean mChecked = false;
    public Context mContext;

    public String mCheckIconStr;

    public String mUnCheckIconStr;

    public int mCheckEnableColor;
    public int mCheckDisableColor;
    public int mUnCheckEnableColor;
    public int mUnCheckDisableColor;

    public CompoundButton.OnCheckedChangeListener mListener;

    public DtIconfontCheckbox(final Context context) {
        super(context);
        initView(context, null);
    }

    public DtIconfontCheckbox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DtIconfontCheckbox(final Context context, final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(final Context context, final AttributeSet attrs) {

        mContext = context;

        // These defaults apply when no attributes are given. The disable colors then default to
        // the enable colors until a three-argument setter supplies them.
        mCheckEnableColor = mContext.getResources().getColor(R.color.ui_common_blue1_color);
        mUnCheckEnableColor = mContext.getResources().getColor(R.color.ui_common_level2_base_color);
        mCheckDisableColor = mCheckEnableColor;
        mUnCheckDisableColor = mUnCheckEnableColor;

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtIconfontCheckbox);
            mCheckIconStr = typedArray.getString(R.styleable.DtIconfontCheckbox_check_icon);
            mUnCheckIconStr = typedArray.getString(R.styleable.DtIconfontCheckbox_uncheck_icon);
            mCheckEnableColor = typedArray.getColor(R.styleable.DtIconfontCheckbox_check_color, mCheckEnableColor);
            mUnCheckEnableColor = typedArray.getColor(R.styleable.DtIconfontCheckbox_uncheck_color, mUnCheckEnableColor);

            // Disable colors fall back to the enable color just resolved, so giving only
            // check_color in XML makes the disabled checked icon the same color.
            mCheckDisableColor = typedArray.getColor(R.styleable.DtIconfontCheckbox_check_disable_color, mCheckEnableColor);
            mUnCheckDisableColor = typedArray.getColor(R.styleable.DtIconfontCheckbox_uncheck_disable_color, mUnCheckEnableColor);

            mChecked = typedArray.getBoolean(R.styleable.DtIconfontCheckbox_android_checked, false);
            typedArray.recycle();
        }

        // Seeds the "skin_color" entry with the resolved checked-enable color; renderSkin looks up
        // this same key.
        mSkinAttributes.setAttrDefaultColor("skin_color", ColorStateList.valueOf(mCheckEnableColor));

        // Runs after the attributes are read, so the first text and color reflect the XML values.
        renderCheckState();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is flipped and redrawn before the listener runs, so isChecked and the
                // visible icon already match the new value inside the callback.
                mChecked = !mChecked;
                renderCheckState();
                if (null != mListener) {
                    // Passes null as the button because this view is not a CompoundButton;
                    // listeners must not use the first argument.
                    mListener.onCheckedChanged(null, mChecked);
                }
            }
        });
    }

    /**
     * 设置选中的图标字体和颜色
     *
     * @param iconfont     选中的图标字体
     * @param enableColor  选中并且enable的时候颜色
     * @param disableColor 选中并且disable的时候颜色
     */
    public void setCheckIconfont(String iconfont, int enableColor, int disableColor) {
        mCheckIconStr = iconfont;
        mCheckEnableColor = enableColor;
        mCheckDisableColor = disableColor;
    }

    /**
     * Leaves mCheckDisableColor unchanged, so a disabled checked box keeps the earlier disable
     * color.
     */
    public void setCheckIconfont(String iconfont, int color) {
        mCheckIconStr = iconfont;
        mCheckEnableColor = color;
    }

    /**
     * 设置没有选中的图标字体和颜色
     *
     * @param iconfont     没有选中的图标字体
     * @param enableColor  没有选中状态并且enable的时候颜色
     * @param disableColor 没有选中状态并且disable的时候颜色
     */
    public void setUncheckIconfont(String iconfont, int enableColor, int disableColor) {
        mUnCheckIconStr = iconfont;
        mUnCheckEnableColor = enableColor;
        mUnCheckDisableColor = disableColor;
    }

    public void setUncheckIconfont(String iconfont, int color) {
        mUnCheckIconStr = iconfont;
        mUnCheckEnableColor = color;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    public final void renderCheckState() {
        setText(mChecked ? mCheckIconStr : mUnCheckIconStr);
        // Example: checked and disabled selects mCheckDisableColor; unchecked and enabled selects
        // mUnCheckEnableColor.
        int checkColor = mChecked ?
                (isEnabled() ? mCheckEnableColor : mCheckDisableColor) :
                (isEnabled() ? mUnCheckEnableColor : mUnCheckDisableColor);
        setTextColor(checkColor);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean enable) {
        mChecked = enable;
        renderCheckState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Super runs first so isEnabled inside renderCheckState already returns the new value.
        super.setEnabled(enabled);
        renderCheckState();
    }

    @Override
    public void renderSkin() {
        // With skin support on, the checked-enable color is replaced only when the skin attribute
        // has a color; otherwise nothing changes and nothing is redrawn.
        if (isSupportSkin()) {
            DtSkinColorAttr colorAttribute = mSkinAttributes.getColorAttribute("skin_color");
            if (colorAttribute != null && colorAttribute.getColor() != null) {
                mCheckEnableColor = colorAttribute.getColor().getDefaultColor();
                renderCheckState();
            }
        } else {
            // Without skin support the color is reset to the blue resource, replacing any color
            // from XML or setCheckIconfont.
            mCheckEnableColor = mContext.getResources().getColor(R.color.ui_common_blue1_color);
            renderCheckState();
        }
    }
}
