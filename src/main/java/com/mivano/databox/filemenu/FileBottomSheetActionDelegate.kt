/*
 * Declares the work a file bottom sheet hands to an implementation: page tracing names plus album
 * moves, online uncompress, image backup, delete, star and share; every action method except
 * backupImage takes the current document item.
 */
package com.mivano.databox.filemenu

import androidx.fragment.app.FragmentActivity
import com.mivano.common.activity.LaunchHost
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.FileSourcePage

interface FileBottomSheetActionDelegate {

    /**
     * This and getPageName both derive a tracing string from the same trace source, file source
     * and optional page.
     */
    fun getPageSpmCnt(traceSource: String?, mFileSource: FileSource, mFileSourcePage: FileSourcePage?): String
    fun getPageName(traceSource: String?, mFileSource: FileSource, mFileSourcePage: FileSourcePage?): String
    /**
     * The move and copy tracing lambdas come from the caller; which one runs is left to the
     * implementation.
     */
    fun addToAlbumDrive(
        fragmentActivity: FragmentActivity,
        mDocumentItem: DocumentItem,
        traceClickMove: () -> Unit,
        traceClickCopy: () -> Unit
    )

    /**
     * albumId is nullable, so implementations must handle a missing album.
     */
    fun addToSpecifyAlbum(launchHost: LaunchHost, mDocumentItem: DocumentItem, mFileSource: FileSource, albumId: String?)

    fun onlineUncompress(fragmentActivity: FragmentActivity, mDocumentItem: DocumentItem)

    fun backupImage(fileObject: FileObject)

    fun deleteFile(mFileSource: FileSource,  fragmentActivity: FragmentActivity, mDocumentItem: DocumentItem)

    fun starFile(mFileSource: FileSource,  fragmentActivity: FragmentActivity, mDocumentItem: DocumentItem, dismissCallback: () -> Unit)

    fun shareFile(fragmentActivity: FragmentActivity, mDocumentItem: DocumentItem, mFileSourcePage: FileSourcePage?, isAlbumDrive: Boolean, shareType: ShareType, dismissCallback: () -> Unit)


}
