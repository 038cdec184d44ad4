/*
 * Grid holder for images that adds nothing to SimpleGridBaseViewHolder; both constructors just
 * forward the view model.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class SimpleGridImageViewHolder : SimpleGridBaseViewHolder {


    constructor() : super(null) {
    }

    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel) {
    }
}
