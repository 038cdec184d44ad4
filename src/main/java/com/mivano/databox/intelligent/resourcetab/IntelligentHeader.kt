/*
 * Header row holding an IntelligentItem; it passes IntelligentUiModel a null key.
 */
package com.mivano.databox.intelligent.resourcetab

import com.mivano.databox.filepages.service.idl.IntelligentItem

data class IntelligentHeader(var intelligentItem: IntelligentItem) : IntelligentUiModel(null)
