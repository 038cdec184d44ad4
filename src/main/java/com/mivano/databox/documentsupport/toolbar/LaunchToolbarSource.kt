/*
 * Lists two toolbar launch sources, each carrying a fixed string type.
 */
package com.mivano.databox.documentsupport.toolbar

enum class LaunchToolbarSource(val type: String) {
    FILE_LIST("fileList"),
    SAFE_BOX("safeBox")
}
