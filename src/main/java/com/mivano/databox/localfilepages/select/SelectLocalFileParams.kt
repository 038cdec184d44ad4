/*
 * Holds the options for a local file selection page: its title, single or multiple selection, the
 * root folder, and the extension and MIME filters, each with a default.
 */
package com.mivano.databox.localfilepages.select

import com.mivano.databox.localfilepages.LocalFileConst

class SelectLocalFileParams @JvmOverloads constructor(
        var pageTitle: String = "",
        var isSingleSelect: Boolean = false,
        var localFilePath: String = LocalFileConst.adriveRootFilePath,
        var queryExtensionArray: Array<String> = arrayOf(),
        var queryMimeTypeArray: Array<String> = arrayOf(),
)
