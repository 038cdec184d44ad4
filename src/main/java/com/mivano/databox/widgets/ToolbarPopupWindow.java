/*
 * Shows a popup as wide as the display at the bottom of an activity window, with one row per
 * ToolbarItem. show drops nulls from the list, inflates and binds a row for each item into the
 * container and displays the popup; updateItem later rebinds one row by position. ToolbarItem is a
 * chainable builder whose values bindItem reads through static accessors.
 */
package com.mivano.databox.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.mivano.databox.R;

import java.util.Collections;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.Logger;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

public class ToolbarPopupWindow extends PopupWindow {

    private View contentView;
    private LinearLayout mLinearLayout;

    /**
     * Width is the display width in pixels and height wraps the rows; the popup has no background
     * drawable of its own.
     */
    public ToolbarPopupWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.ToolbarPopupWindowStyle);
        initView(context);
        setWidth(DensityUtil.getDisplayMetrics(context).widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_toolbar, null);
        setContentView(contentView);

        mLinearLayout = contentView.findViewById(R.id.ll_container);
    }

    /**
     * Clears earlier rows, so a second show replaces them instead of appending. Rows are inflated
     * against the container with attachToRoot false to get its layout params and added in list
     * order, so a child's position equals its list position for updateItem.
     */
    private void addItems(Context context, List<ToolbarItem> items) {
        if (context == null || items == null) {
            return;
        }
        mLinearLayout.removeAllViews();

        for (ToolbarItem item : items) {
            if (item == null) {
                continue;
            }

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_popup_window_toolbar, mLinearLayout, false);
            bindItem(itemView, item);
            mLinearLayout.addView(itemView);
        }
    }

    /**
     * The title view is shown only for a non-empty title and is GONE otherwise. The image is
     * tinted with iconColor in SRC_IN mode, keeping its shape and replacing its colour; the same
     * colour is used for the title text. Enabled state and click listener go on the whole row.
     */
    private void bindItem(View itemView, ToolbarItem item) {
        itemView.setEnabled(ToolbarItem.isEnabled(item));
        TextView iconTextView = itemView.findViewById(R.id.icon);
        iconTextView.setText(ToolbarItem.getTitle(item));
        iconTextView.setTextColor(ToolbarItem.getIconColor(item));
        if (ToolbarItem.getTitle(item) != null && !ToolbarItem.getTitle(item).isEmpty()) {
            iconTextView.setVisibility(View.VISIBLE);
        } else {
            iconTextView.setVisibility(View.GONE);
        }
        ImageView iconImageView = itemView.findViewById(R.id.icon_drawable);
        iconImageView.setImageResource(ToolbarItem.getIconRes(item));
        iconImageView.setColorFilter(ToolbarItem.getIconColor(item), PorterDuff.Mode.SRC_IN);
        TextView textView = itemView.findViewById(R.id.text);
        textView.setText(ToolbarItem.getLabel(item));
        textView.setTextColor(ToolbarItem.getTextColor(item));
        itemView.setOnClickListener(ToolbarItem.getClickListener(item));
    }

    /**
     * Rebinds an existing row in place, for example to disable it; an index outside the rows makes
     * getChildAt return null and nothing happens.
     */
    public void updateItem(int index, ToolbarItem toolbarItem) {
        View itemView = mLinearLayout.getChildAt(index);
        if (itemView == null) {
            return;
        }

        bindItem(itemView, toolbarItem);
    }

    /**
     * Returns this in every case so calls can be chained. Removing nulls edits the caller's list,
     * so it must be modifiable. A null activity or list, or one holding only nulls, shows nothing.
     * Any failure while showing is logged rather than thrown.
     */
    public ToolbarPopupWindow show(Activity activity, List<ToolbarItem> items) {
        if (activity == null || items == null) {
            return this;
        }

        items.removeAll(Collections.singleton(null));

        if (items.isEmpty()) {
            return this;
        }
        addItems(activity, items);

        try {
            Window window = activity.getWindow();
            View rootView = window.getDecorView().getRootView();
            showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } catch (Throwable throwable) {
            Logger.logError(Log.getStackTraceString(throwable));
        }
        return this;
    }

    /**
     * Builder for one row; every setter returns the item. Colours are ARGB ints that default to 0,
     * which is fully transparent, and the Res setters turn a colour resource into an int at call
     * time. Items start enabled.
     */
    public static class ToolbarItem {
        @DrawableRes
        private int iconRes;
        private String label;
        private String title;
        private int iconColor;
        private int textColor;
        private boolean enabled = true;
        private View.OnClickListener clickListener;

        public ToolbarItem setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ToolbarItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public ToolbarItem setIconColor(int color) {
            this.iconColor = color;
            return this;
        }

        public ToolbarItem setIconColorRes(@ColorRes int resId) {
            this.iconColor = ContextUtils.getColor(resId);
            return this;
        }

        public ToolbarItem setIconRes(@DrawableRes int drawableRes) {
            this.iconRes = drawableRes;
            return this;
        }

        public ToolbarItem setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ToolbarItem setLabel(String label) {
            this.label = label;
            return this;

        }

        public ToolbarItem setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public ToolbarItem setTextColorRes(@ColorRes int textColor) {
            this.textColor = ContextUtils.getColor(textColor);
            return this;
        }

        /**
         * Accessors take the item as a parameter and do not check it for null; the popup calls
         * them only on non-null items.
         */
        public static boolean isEnabled(ToolbarItem item) {
            return item.enabled;
        }

        public static String getTitle(ToolbarItem item) {
            return item.title;
        }

        public static int getIconColor(ToolbarItem item) {
            return item.iconColor;
        }

        public static int getIconRes(ToolbarItem item) {
            return item.iconRes;
        }

        public static String getLabel(ToolbarItem item) {
            return item.label;
        }

        public static int getTextColor(ToolbarItem item) {
            return item.textColor;
        }

        public static View.OnClickListener getClickListener(ToolbarItem item) {
            return item.clickListener;
        }
    }
}
