/*
 * Grid holder for unknown file types with no behaviour of its own; both constructors pass the
 * optional view model straight to SimpleGridBaseViewHolder.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

/**
 * 使用简单 Grid Item 的未知 ViewHolder
 *
 */
public class SimpleGridUnknownViewHolder : SimpleGridBaseViewHolder {

    public constructor() : this(null)

    public constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

}
