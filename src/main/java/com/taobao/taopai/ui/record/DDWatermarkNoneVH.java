package com.taobao.taopai.ui.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "no watermark" cell of the watermark list; its view shows whether it is selected.
 */
public class DDWatermarkNoneVH extends RecyclerView.ViewHolder {

    public DDWatermarkNoneVH(View itemView) {
        super(itemView);
    }

    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
