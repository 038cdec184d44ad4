/*
 * Grid cell for documents of an unrecognised type; it adds no behaviour, and the no-argument
 * constructor passes a null view model.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import androidx.annotation.Nullable;

import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

public class GridUnknownViewHolder extends GridBaseViewHolder {

    public GridUnknownViewHolder() {
        this(null);
    }

    public GridUnknownViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }

}
