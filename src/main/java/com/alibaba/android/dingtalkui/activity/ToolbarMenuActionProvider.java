/*
 * Supplies a text-only action view for a toolbar menu item, so titled items without icons are
 * drawn as colored text. The color comes from the constructor or, when null, from the theme's
 * toolbar foreground attribute. Clicks on the view are sent to a listener set later with
 * setMenuClickListener.
 */
package com.alibaba.android.dingtalkui.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ActionProvider;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.AndUtils;

/**
 * Toolbar menu的actionbar文字控件.
 */
public class ToolbarMenuActionProvider extends ActionProvider {
    public MenuItem mMenuItem;
    public float mTextSize;
    public ColorStateList mColor;
    public Toolbar.OnMenuItemClickListener mMenuClickListener;

    /**
     * @param context
     * @param menuItem
     * @param color 颜色,如果为NULL则使用主题属性ui_common_base_ui_attr_toolbarForegroundColor.
     */
    public ToolbarMenuActionProvider(Context context, MenuItem menuItem, ColorStateList color) {
        // The dimension is read in pixels and converted with AndUtils.px2dp, because
        // onCreateActionView applies it in DIP units.
        super(context);
        this.mMenuItem = menuItem;
        mTextSize = AndUtils.px2dp(context, context.getResources().getDimensionPixelSize(R.dimen._ui_toolbar_action_text_size));
        if (color == null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{
                    R.attr.ui_common_base_ui_attr_toolbarForegroundColor
            });
            if (array != null) {
                mColor = array.getColorStateList(0);
                array.recycle();
            }
        } else {
            this.mColor = color;
        }
    }

    @Override
    public View onCreateActionView() {
        // Returning null leaves the item without a custom action view, which happens when it has
        // no item, has a submenu, has an empty title or has an icon.
        if (mMenuItem == null) {
            return null;
        }
        if (mMenuItem.hasSubMenu()) {
            return null;
        }
        CharSequence title = mMenuItem.getTitle();
        if ((title == null) || (title.length() == 0)) {
            return null;
        }
        if (mMenuItem.getIcon() != null) {
            // 图标不处理
            return null;
        }
        // 10dp padding on every side, with the toolbar background drawable, gives the text a touch
        // area and feedback.
        int padding = AndUtils.dp2px(getContext(), 10.0F);
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setText(title);
        textView.setTextColor(mColor);
        textView.setBackgroundResource(R.drawable.ui_common_toolbar_bg);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuClickListener != null) {
                    mMenuClickListener.onMenuItemClick(mMenuItem);
                }
            }
        });
        return textView;
    }
    /**
     * Must be set before a click to have any effect; with no listener a click does nothing.
     */
    public void setMenuClickListener(Toolbar.OnMenuItemClickListener listener) {
        this.mMenuClickListener = listener;
    }
}
