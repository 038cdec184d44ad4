package com.taobao.taopai.business.qianniu.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder of the goods lists; its position counts only the list's items.
 */
public abstract class IViewHolder extends RecyclerView.ViewHolder {

    public IViewHolder(View itemView) {
        super(itemView);
    }

    public final int getIAdapterPosition() {
        return getAdapterPosition();
    }
}
