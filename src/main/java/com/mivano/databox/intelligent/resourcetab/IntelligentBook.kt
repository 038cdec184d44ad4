/*
 * Holds a key and an optional list of document items for one book entry.
 */
package com.mivano.databox.intelligent.resourcetab

import com.mivano.databox.documentsupport.documentItem.DocumentItem

data class IntelligentBook(
    override var key: String?,
    var items: List<DocumentItem>? = null
) : IntelligentUiModel(key)
