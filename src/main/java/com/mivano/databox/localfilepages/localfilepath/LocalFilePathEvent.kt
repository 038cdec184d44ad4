/*
 * Sealed set of path-list events: append one LocalFileModel, remove with no payload, show or hide
 * the list, or replace the whole list at once.
 */
package com.mivano.databox.localfilepages.localfilepath

import com.mivano.databox.filecore.idl.model.file.LocalFileModel

sealed class LocalFilePathEvent {

    data class AddFilePathEvent(val item: LocalFileModel) : LocalFilePathEvent()

    object RemoveFilePathEvent : LocalFilePathEvent()

    data class VisibleFilePathEvent(val isVisible: Boolean) : LocalFilePathEvent()

    data class ReplaceFilePathEvent(val filePathItemList: List<LocalFileModel>) : LocalFilePathEvent()

}
