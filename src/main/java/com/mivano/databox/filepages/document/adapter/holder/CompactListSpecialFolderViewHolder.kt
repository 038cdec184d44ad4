/*
 * Compact-list special-folder row that adds nothing, binding exactly as
 * ListSpecialFolderViewHolder does.
 */
package com.mivano.databox.filepages.document.adapter.holder

import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class CompactListSpecialFolderViewHolder(finderPatternViewModel: FinderPatternViewModel?) : ListSpecialFolderViewHolder(finderPatternViewModel)
