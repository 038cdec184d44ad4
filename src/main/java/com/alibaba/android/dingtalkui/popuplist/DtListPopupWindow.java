/*
 * A modal ListPopupWindow in the library's popup style whose width follows its content. setAdapter
 * measures every row the adapter produces and sets the content width to the wider of the widest
 * row and a minimum-width dimension. show then turns off the list's scroll bar and fast scroll and
 * installs a custom divider. That step needs the list view that super.show creates.
 */
package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.R;

public class DtListPopupWindow extends ListPopupWindow {
    
    public Context mContext;
    
    public DtListPopupWindow(@NonNull Context context) {
        this(context, null);
    }

    public DtListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The attrs and defStyleAttr arguments are not passed on. The superclass always gets null
        // attrs, the listPopupWindowStyle attribute and the DtTheme popup style.
        super(context, null, androidx.appcompat.R.attr.listPopupWindowStyle, R.style.DtTheme_Widget_ListPopupWindow);
        mContext = context;
        // Modal makes the popup take focus while it is shown.
        setModal(true);
    }

    @Override
    public void setAdapter(@Nullable ListAdapter adapter) {
        super.setAdapter(adapter);
        // For example, with a 200px minimum and a widest row of 150px the width is 200px; with a
        // widest row of 260px it is 260px.
        int minWidth = (int)mContext.getResources().getDimension(R.dimen.DtListPopupWindowMinWidth);
        int contentWidth = measureContentWidth(adapter);
        if (minWidth > contentWidth) {
            setContentWidth(minWidth);
        } else {
            setContentWidth(contentWidth);
        }
    }
    
    /**
     * Returns the widest measured row width in pixels. A null or empty adapter gives 0, so the
     * minimum width then applies.
     */
    public final int measureContentWidth(ListAdapter adapter) {
        int maxWidth = 0;
        if (adapter != null) {
            View itemView = null;
            int itemType = 0;
            FrameLayout tempParent = null;
            // An UNSPECIFIED spec lets each row report its natural size, with no limit from the
            // screen or a parent.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // A view is reused across positions only while they share a view type. When the
                // type changes, convertView is dropped so the adapter inflates a row of the
                // matching kind.
                int positionType = adapter.getItemViewType(i);
                if (positionType != itemType) {
                    itemType = positionType;
                    itemView = null;
                }
                // A throwaway parent is created once and never attached, so that getView can build
                // layout params for the rows.
                if (tempParent == null) {
                    tempParent = new FrameLayout(mContext);
                }
                itemView = adapter.getView(i, itemView, tempParent);
                itemView.measure(width, height);
                int itemWidth = itemView.getMeasuredWidth();
                if (itemWidth > maxWidth) {
                    maxWidth = itemWidth;
                }
            }
        }
        return maxWidth;
    }
    

    @Override
    public void show() {
        super.show();
        // Guarded because the list view exists only after super.show has built the popup content.
        if (getListView() != null) {
            getListView().setVerticalScrollBarEnabled(false);
            getListView().setFastScrollEnabled(false);
            getListView().setDivider(ContextCompat.getDrawable(mContext, R.drawable.ui_private_list_popwindow_divider));
        }
    }
}
