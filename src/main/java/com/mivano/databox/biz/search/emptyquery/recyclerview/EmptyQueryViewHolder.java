/*
 * Renders one filter category as an icon-font glyph with a title, and reports taps on the row. The
 * tap handler is set once in the constructor. bind replaces the category and listener on each
 * reuse, so a tap reports the category bound last.
 */
package com.mivano.databox.biz.search.emptyquery.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.mivano.databox.R;
import com.mivano.databox.biz.search.FilterCategory;

public class EmptyQueryViewHolder extends RecyclerView.ViewHolder {
    private FilterCategory category;
    private DtIconFontTextView iconView;
    private TextView titleView;

    private ItemClickListener clickListener;

    public EmptyQueryViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.tv_empty_query_item_icon);
        titleView = itemView.findViewById(R.id.tv_empty_query_item_title);
        itemView.setOnClickListener(v -> onItemClick(itemView, v));
    }

    private void onItemClick(View root, View view) {
        if (clickListener != null) {
            // Reports the row's root view rather than the clicked view; both are itemView here,
            // since the handler is set on itemView.
            clickListener.onClick(root, category);
        }
    }

    public void bind(FilterCategory category, ItemClickListener listener) {
        this.category = category;
        // Both glyph and title come from resource values held by the category.
        iconView.setText(category.getIconFontRes());
        titleView.setText(category.getTitleRes());
        this.clickListener = listener;
    }

    public interface ItemClickListener {
        void onClick(View view, FilterCategory category);
    }
}
