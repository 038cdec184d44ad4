/*
 * One page of listed files, plus an optional marker for requesting the next page.
 */
package com.mivano.databox.filecore.idl.`object`.file

class SimpleListFilesResponseObject(
    val files: List<FileObject> = emptyList(),
    val nextMarker: String? = null,
)
