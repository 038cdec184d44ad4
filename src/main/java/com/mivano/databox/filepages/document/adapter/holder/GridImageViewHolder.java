/*
 * Grid holder with no behaviour of its own; the no-argument constructor passes a null view model
 * to GridBaseViewHolder.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import androidx.annotation.Nullable;

import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

public class GridImageViewHolder extends GridBaseViewHolder {
    public GridImageViewHolder() {
        this(null);
    }

    public GridImageViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }

}
