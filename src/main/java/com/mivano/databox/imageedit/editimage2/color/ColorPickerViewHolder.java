/*
 * Holds one swatch row: a circle view that shows the color and a ring view that marks the selected
 * entry.
 */
package com.mivano.databox.imageedit.editimage2.color;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.imageedit.R;

/**
 * Self-defined View Holder
 */
public class ColorPickerViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout colorPickerItemCircle;
    public LinearLayout colorPickerItemRing;

    public ColorPickerViewHolder(@NonNull View itemView) {
        super(itemView);
        colorPickerItemCircle = itemView.findViewById(R.id.color_picker_item_circle);
        colorPickerItemRing = itemView.findViewById(R.id.color_picker_item_ring);
    }

    /**
     * Runs on every rebind. GONE rather than INVISIBLE means an unselected ring takes no layout
     * space.
     */
    public void bind(ColorItem color) {
        if (color.isSelect) {
            colorPickerItemRing.setVisibility(View.VISIBLE);
        } else {
            colorPickerItemRing.setVisibility(View.GONE);
        }
    }

}
