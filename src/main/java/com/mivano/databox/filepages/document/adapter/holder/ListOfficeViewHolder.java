/*
 * List row for office documents; it overrides nothing, so all its behaviour comes from
 * ListBaseViewHolder, with a null view model by default.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import androidx.annotation.Nullable;

import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

public class ListOfficeViewHolder extends ListBaseViewHolder {

    public ListOfficeViewHolder() {
        this(null);
    }

    public ListOfficeViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }

}
