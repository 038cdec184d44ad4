/*
 * Grid holder with no behaviour of its own; super() reaches GridBaseViewHolder, whose no-argument
 * constructor passes a null view model.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import androidx.annotation.Nullable;

import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

public class GridOfficeViewHolder extends GridBaseViewHolder {

    public GridOfficeViewHolder() {
        super();
    }

    public GridOfficeViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }
}
