/*
 * Binds one action sheet item to a RecyclerView row. The icon, content, footnote and divider views
 * are looked up once. On each bind the row takes the item's style colors and sizes, fills in its
 * text, shows or hides the optional parts, and is greyed out when the item is disabled. A null
 * item produces a blank row that shows only the divider.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.rvcommon.CommonAdapter;

/**
 * 底部弹框列表项的 ViewHolder
 *
 */

public class DtBottomSheetDialogHolder extends CommonAdapter.ViewHolder<DtActionSheetItemBuilder> {

    public FrameLayout mRoot;
    public DtIconFontTextView mIcon;
    public TextView mContent;
    public TextView mFootnote;
    public View mDivider;

    /**
     * The row layout must contain all five ids; any id that is missing leaves its field null.
     */
    public DtBottomSheetDialogHolder(View itemView) {
        super(itemView);
        mRoot = itemView.findViewById(R.id.fl_item_root);
        mIcon = itemView.findViewById(R.id.if_icon);
        mContent = itemView.findViewById(R.id.tv_content);
        mFootnote = itemView.findViewById(R.id.tv_footnote);
        mDivider = itemView.findViewById(R.id.v_divider);
    }

    @Override
    public void onBind(DtActionSheetItemBuilder data) {
        build(data);
    }

    public void build(DtActionSheetItemBuilder itemBuilder){

        if(itemBuilder != null) {
            // Style is applied first so that its colors reset a row recycled from a disabled item;
            // disable runs last and overrides them.
            setStyle(itemBuilder.getStyle());
            mContent.setText(itemBuilder.getContentText());

            // Visibility is set in both branches because a recycled holder still carries the
            // previous item's state.
            if(itemBuilder.isFootnoteVisible()) {
                mFootnote.setText(itemBuilder.getFootnoteText());
                mFootnote.setVisibility(View.VISIBLE);
            } else {
                mFootnote.setVisibility(View.GONE);
            }

            if(itemBuilder.isIconVisible()) {
                mIcon.setText(itemBuilder.getIconFontText());
                mIcon.setVisibility(View.VISIBLE);
            } else {
                mIcon.setVisibility(View.GONE);
            }

            if(!itemBuilder.isShowDivider()) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }

            // Only disabled items change here; enabled ones keep the colors just set by setStyle.
            if(!itemBuilder.isEnabled()) {
                disable();
            }

        } else {
            mContent.setText("");
            mFootnote.setVisibility(View.GONE);
            mIcon.setVisibility(View.GONE);
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setStyle(DtActionSheetItemStyleInterface style) {
        Context context = mRoot.getContext();
        if(context != null) {
            Resources res = context.getResources();
            mIcon.setTextColor(res.getColor(style.getIconFontColorRes()));
            mContent.setTextColor(res.getColor(style.getContentTextColorRes()));
            // getDimensionPixelSize already returns pixels, so the size is passed with
            // COMPLEX_UNIT_PX to avoid scaling it a second time as sp.
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(style.getContentTextSizeRes()));
            mFootnote.setTextColor(res.getColor(style.getFootnoteTextColorRes()));
            mFootnote.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(style.getFootnoteTextSizeRes()));
        }
    }

    /**
     * Paints the icon, content and footnote in the single level-6 base color; text sizes and
     * visibility stay as they are.
     */
    public final void disable() {
        Context context = mRoot.getContext();
        if(context != null) {
            Resources res = context.getResources();
            int color = res.getColor(R.color.ui_common_level6_base_color);
            mIcon.setTextColor(color);
            mContent.setTextColor(color);
            mFootnote.setTextColor(color);
        }
    }
}
