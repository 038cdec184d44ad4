/*
 * When a folder is created, adds it to the path bar, taking it from the list cache or else
 * fetching it.
 */
package com.mivano.databox.filepages.document.move

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.event.FolderCreatedEvent

internal suspend fun MultiDriveDocumentMoveFragment.handleFolderCreated(event: FolderCreatedEvent) {
    val folderObject: FileObject? = DocumentListCache.getFileObject(this.mCurrentDriveId, event.folderId)
        ?: this.getFileAndCache(event.folderId, this.mCurrentDriveId)
    if (folderObject != null) {
        this.addFilePath(folderObject)
    } else {
        // With no folder found either way, the path bar view model builds the path from the folder
        // id instead.
        mFilePathBarViewModel?.tryInitFilePathData(event.folderId, this.mCurrentDriveId)
    }
}
