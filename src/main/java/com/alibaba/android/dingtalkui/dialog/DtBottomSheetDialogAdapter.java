/*
 * Shows action sheet items in a RecyclerView and passes taps on to one outside listener. The
 * constructor registers the adapter as its own listener. Each tapped item is checked, and only
 * clickable items are forwarded to mChildClickListener.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.view.View;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.rvcommon.AdapterListener;
import com.alibaba.android.dingtalkui.rvcommon.CommonAdapter;

import java.util.List;

public class DtBottomSheetDialogAdapter extends CommonAdapter<DtActionSheetItemBuilder> implements AdapterListener {

    /**
     * Receives the forwarded click and long click events; while it is null, every tap is dropped.
     */
    public AdapterListener<DtActionSheetItemBuilder> mChildClickListener;
    public void setOnClickListener(AdapterListener<DtActionSheetItemBuilder> listener) {
        this.mChildClickListener = listener;
    }

    public DtBottomSheetDialogAdapter(List<DtActionSheetItemBuilder> itemBuilderList) {
        super(itemBuilderList);
        // Passing this routes CommonAdapter's item events into onItemClick and onItemLongClick
        // below, which do the filtering.
        setListener(this);
    }

    @Override
    public void onItemClick(ViewHolder holder, Object data) {
        // Data that is not a DtActionSheetItemBuilder, or an item whose isClickable returns false,
        // produces no callback.
        if(data instanceof DtActionSheetItemBuilder) {
            DtActionSheetItemBuilder itemBuilder = (DtActionSheetItemBuilder) data;
            if (itemBuilder.isClickable() && mChildClickListener != null) {
                mChildClickListener.onItemClick(holder, itemBuilder);
            }
        }
    }

    @Override
    public void onItemLongClick(ViewHolder holder, Object data) {
        if(data instanceof DtActionSheetItemBuilder) {
            DtActionSheetItemBuilder itemBuilder = (DtActionSheetItemBuilder) data;
            if(itemBuilder.isClickable() && mChildClickListener != null) {
                mChildClickListener.onItemLongClick(holder, itemBuilder);
            }
        }
    }

    @Override
    public ViewHolder<DtActionSheetItemBuilder> createHolder(View itemView, int viewType) {
        return new DtBottomSheetDialogHolder(itemView);
    }

    @Override
    public int getItemViewType(int position, DtActionSheetItemBuilder dtActionSheetItemBuilder) {
        // Every position returns the same layout resource id, so all rows share one view type.
        return R.layout._ui_private_bottom_action_sheet_item_layout;
    }
}
