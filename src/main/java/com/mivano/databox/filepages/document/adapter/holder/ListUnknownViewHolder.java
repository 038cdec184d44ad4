/*
 * List row for documents of an unrecognised type; it overrides nothing and inherits all its
 * behaviour from ListBaseViewHolder.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import androidx.annotation.Nullable;

import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

public class ListUnknownViewHolder extends ListBaseViewHolder {

    public ListUnknownViewHolder() {
        this(null);
    }

    public ListUnknownViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }
}
