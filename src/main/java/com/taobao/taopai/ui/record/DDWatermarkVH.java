package com.taobao.taopai.ui.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A watermark cell of the watermark list; its view shows whether it is the selected one.
 */
public class DDWatermarkVH extends RecyclerView.ViewHolder {

    public DDWatermarkVH(View itemView) {
        super(itemView);
    }

    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
