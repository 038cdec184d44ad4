/*
 * Holds one tag chip. The click handler is installed once in the constructor and reads the tag and
 * listener stored by the latest bind, so a recycled holder reports its current tag.
 */
package com.mivano.databox.biz.discovery.location.tags;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;
import com.google.android.material.chip.Chip;

public class LocationTagsViewHolder extends RecyclerView.ViewHolder {
    private Chip tagChip;
    private OnTagClickListener onTagClickListener;
    private String tag;

    public LocationTagsViewHolder(@NonNull View itemView) {
        super(itemView);
        tagChip = itemView.findViewById(R.id.discovery_location_tag_chip);
        itemView.setOnClickListener(v -> onItemClicked(itemView, v));
    }

    /**
     * A click before any bind, or while the listener is null, is dropped.
     */
    private void onItemClicked(View root, View view) {
        if (onTagClickListener != null) {
            this.onTagClickListener.onTagClick(root, tag);
        }
    }

    public void bind(String tag, OnTagClickListener onTagClickListener) {
        this.tag = tag;
        tagChip.setText(tag);
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, String tag);
    }
}
