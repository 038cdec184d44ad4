/*
 * Collects the content, footnote, icon, style and enable/click state of one action sheet item.
 * Each setter returns this so calls chain, and DtActionSheetAdapter reads the getters when it
 * binds a row. Text setters ignore null, and resource-id setters change nothing without a context.
 * Setting a footnote or an icon also makes it visible.
 */
package com.alibaba.android.dingtalkui.actionsheet;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.alibaba.android.dingtalkui.actionsheet.style.ActionStyle;

/**
 * ActionSheetItem的Bean & Builder. 单个 ActionSheetItem的创建，必须使用Builder或其扩展进行创建
 * 交由Adapter进行数据绑定, 来构建每个ActionSheetItem
 */
public class DtActionSheetItemBuilder implements DtActionSheetItemFunctionInterface {

    public long mId;
    public String mIconFontText;
    public String mContentText;
    public String mFootnoteText;
    public boolean mFootnoteVisible;
    public boolean mIconVisible;
    //使用builder模式,如果不为null,则使用. (为null则使用默认ActionStyle)
    @Nullable
    public DtActionSheetItemStyleInterface mStyle;
    public boolean mClickable;
    public boolean mEnabled;
    /**
     * Remembers the last setClickable value so that re-enabling an item restores it.
     */
    public boolean mTempClickable;

    public boolean mShowDivider;

    public Context mContext;

    {
        // Defaults: footnote and icon hidden, default ActionStyle, clickable and enabled, divider
        // shown.
        mFootnoteVisible = false;
        mIconVisible = false;
        mStyle = new ActionStyle();
        mClickable = true;
        mEnabled = true;
        mTempClickable = mClickable;

        mShowDivider = true;
    }

    public DtActionSheetItemBuilder(@NonNull Context context) {
        mContext = context;
    }

    /**
     * 可以设置点击唯一标识
     */
    @Override
    public long getId() {
        return mId;
    }

    @Override
    public DtActionSheetItemBuilder setId(long id) {
        mId = id;
        return this;
    }

    @Override
    public DtActionSheetItemBuilder setContentText(@NonNull String text) {
        // A null argument leaves the previous text in place.
        if (text != null) {
            mContentText = text;
        }
        return this;
    }

    public String getContentText() {
        return mContentText;
    }

    @Override
    public DtActionSheetItemBuilder setContentText(@StringRes int textRes) {
        if (mContext != null) {
            // Goes through the String overload so the null check and the assignment stay in one
            // place.
            setContentText(mContext.getResources().getString(textRes));
        }
        return this;
    }

    @Override
    public DtActionSheetItemBuilder setFootnoteText(@NonNull String text) {
        if (text != null) {
            mFootnoteText = text;
            // Any footnote, even an empty string, makes the footnote row visible.
            mFootnoteVisible = true;
        }
        return this;
    }

    public String getFootnoteText() {
        return mFootnoteText;
    }

    @Override
    public DtActionSheetItemBuilder setFootnoteText(@StringRes int textRes) {
        if (mContext != null) {
            setFootnoteText(mContext.getResources().getString(textRes));
        }

        return this;
    }

    public boolean isFootnoteVisible() {
        return mFootnoteVisible;
    }

    @Override
    public DtActionSheetItemBuilder setIconFontRes(@StringRes int iconFontRes) {
        if (mContext != null) {
            // The resolved string becomes the text of the row's icon-font view; the visibility
            // flag changes only when the context can resolve it.
            mIconFontText = mContext.getResources().getString(iconFontRes);
            mIconVisible = true;
        }
        return this;
    }

    @Override
    public DtActionSheetItemBuilder setIconFont(@NonNull String iconFont) {
        if (iconFont != null) {
            mIconFontText = iconFont;
            mIconVisible = true;
        }
        return this;
    }

    public String getIconFontText() {
        return mIconFontText;
    }

    public boolean isIconVisible() {
        return mIconVisible;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isClickable() {
        return mClickable;
    }

    @Override
    public DtActionSheetItemBuilder setEnable(boolean enable) {
        mEnabled = enable;
        if (enable) {
            // Example: setClickable(false), then setEnable(false), then setEnable(true) leaves the
            // item unclickable, because the remembered value is restored.
            mClickable = mTempClickable;
        } else {
            mClickable = false;
        }

        return this;
    }

    @Override
    public DtActionSheetItemBuilder setClickable(boolean clickable) {
        // Also updates the remembered value; called after setEnable(false), it makes the disabled
        // item clickable again.
        mClickable = clickable;
        mTempClickable = mClickable;
        return this;
    }

    /**
     * 获取样式, 未设置时使用默认的ActionStyle
     */
    @NonNull
    public DtActionSheetItemStyleInterface getStyle() {
        // Protects the bind path, which calls the style getters without a null check.
        if (mStyle == null) {
            mStyle = new ActionStyle();
        }

        return mStyle;
    }

    @Override
    public DtActionSheetItemBuilder setStyle(@NonNull DtActionSheetItemStyleInterface style) {
        if (style != null) {
            mStyle = style;
        }
        return this;
    }

    /**
     * Defaults to true, and no setter in this class changes it.
     */
    public boolean isShowDivider() {
        return mShowDivider;
    }


}
