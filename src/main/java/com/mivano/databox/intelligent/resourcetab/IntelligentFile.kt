/*
 * Pairs an optional file with the key passed up to IntelligentUiModel.
 */
package com.mivano.databox.intelligent.resourcetab

import com.mivano.databox.filecore.idl.`object`.file.FileObject

data class IntelligentFile(override var key: String?, var fileObject: FileObject? = null) :
    IntelligentUiModel(key)
