/*
 * Office and study entries use the list base holder with no overrides.
 */
package com.mivano.databox.intelligent.subpage.holder

import com.mivano.databox.filepages.document.adapter.holder.ListBaseViewHolder

class IntelligentOfficeAndStudyViewHolder : ListBaseViewHolder(null)
