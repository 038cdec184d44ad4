package com.taobao.taopai.ui.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of the recording mode selector: a mode's label or the space around the labels.
 */
public class DDRecordModeSelectorVH extends RecyclerView.ViewHolder {

    public DDRecordModeSelectorVH(View itemView) {
        super(itemView);
    }
}
