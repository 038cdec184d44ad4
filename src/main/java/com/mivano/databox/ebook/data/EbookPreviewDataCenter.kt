/*
 * Holds one ebook file object and tag in static fields shared across the process; each update
 * replaces both, so omitting the tag clears any earlier one.
 */
package com.mivano.databox.ebook.data

import com.mivano.databox.filecore.idl.`object`.file.FileObject

object EbookPreviewDataCenter {

    @JvmField
    var mEbookFileObject: FileObject? = null

    @JvmField
    var mTag: String? = null

    fun updateEbookPreviewData(fileObject: FileObject?, tag: String? = null) {
        mEbookFileObject = fileObject
        mTag = tag
    }

    fun getTag(): String? = mTag

    fun getEbookFileObject(): FileObject? = mEbookFileObject
}
