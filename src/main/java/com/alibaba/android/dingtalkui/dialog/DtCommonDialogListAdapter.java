/*
 * Adapts dialog items for an AdapterView list, inflating one text row per item and reusing it
 * through a view holder stored in the row's tag. Each row shows its content text in the item's
 * style, is greyed out when the item is disabled, and hides its divider on the last row. isEnabled
 * reports each item's clickable flag, so the list can skip clicks on rows that are not clickable.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.R;

import java.util.List;

public class DtCommonDialogListAdapter extends BaseAdapter {
    public static final String TAG = "DtCommonDialogListAdapter";
    public Context mContext;
    public List<DtDialogItemBuilder> mItemBuilders;

    public DtCommonDialogListAdapter(@NonNull Context context, @NonNull List<DtDialogItemBuilder> itemBuilderList) {
        this.mContext = context;
        this.mItemBuilders = itemBuilderList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return mItemBuilders != null ? mItemBuilders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if(mItemBuilders != null && position >= 0 && position < mItemBuilders.size()) {
            return mItemBuilders.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position instead of treating every
        // row as clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions outside the list and null entries count as enabled; otherwise the item's
        // clickable flag decides.
        if(mItemBuilders != null && position >= 0 && position < mItemBuilders.size()) {
            DtDialogItemBuilder itemBuilder = mItemBuilders.get(position);
            if(itemBuilder != null) {
                return itemBuilder.isClickable();
            }
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DtActionSheetItemViewHolder viewHolder;
        // A new row is inflated, and its holder stored as the view's tag, only when there is no
        // convertView to reuse; a reused row gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout._ui_private_common_dialog_list_item_layout, parent, false);
            viewHolder = new DtActionSheetItemViewHolder();
            viewHolder.mRoot = convertView.findViewById(R.id.fl_item_root);
            viewHolder.mContent = convertView.findViewById(R.id.tv_content);
            viewHolder.mDivider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DtActionSheetItemViewHolder) convertView.getTag();
        }

        if (mItemBuilders != null && position >= 0 && position < mItemBuilders.size()) {
            DtDialogItemBuilder itemBuilder = mItemBuilders.get(position);
            if (itemBuilder != null) {
                viewHolder.build(itemBuilder);

                // build applies the style first, so disable runs after it to override the text
                // color.
                if (!itemBuilder.isEnabled()) {
                    viewHolder.disable();
                }
            } else {
                viewHolder.mContent.setText(null);
            }

            // Only the last row hides its divider: with 3 items, position 2 hides it and positions
            // 0 and 1 show it.
            if(position == mItemBuilders.size() - 1) {
                viewHolder.mDivider.setVisibility(View.GONE);
            } else {
                viewHolder.mDivider.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Inner, non-static class, so disable and setStyle can read the adapter's mContext.
     */
    public class DtActionSheetItemViewHolder {
        public FrameLayout mRoot;
        public TextView mContent;
        public View mDivider;

        /**
         * The private constructor means only the adapter creates holders.
         */
        private DtActionSheetItemViewHolder() {}

        public final void disable() {
            if(mContext != null) {
                mContent.setTextColor(ContextCompat.getColor(mContext, R.color.ui_common_level6_base_color));
            }
        }

        public void setStyle(DtDialogItemStyleInterface style) {
            if(mContext != null) {
                mContent.setTextColor(ContextCompat.getColor(mContext, style.getContentTextColorRes()));
                mContent.setTypeface(style.getContentTextTypeface());
            }
        }

        public void build(DtDialogItemBuilder itemBuilder){
            setStyle(itemBuilder.getStyle());
            mContent.setText(itemBuilder.getContentText());
        }
    }
}
