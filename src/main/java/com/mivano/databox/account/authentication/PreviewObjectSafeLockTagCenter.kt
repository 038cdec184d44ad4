package com.mivano.databox.account.authentication

/**
 * A process-wide singleton holding two nullable lock tags, readable and writable by any caller.
 */
object PreviewObjectSafeLockTagCenter {

    var previewObjectSafeLockTag: String? = null
    var ebookPreviewObjectSafeLockTag: String? = null

}
