/*
 * Defines a closed set of event types, each an immutable-reference data class that carries only
 * the values for one kind of change, such as title, items, refresh, preview, deletion, favorites,
 * or layout, sort and group settings. Because the base is sealed, a `when` over an event can check
 * every subtype without an `else` branch.
 */
package com.mivano.databox.filepages.document.base.sealedlivedata

import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.group.DocumentGroupType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.sort.DocumentSortType

sealed class ContextEvent(){

    /**
     * Every field defaults to null, so a caller can pass any subset, for example
     * `UpdateTitleEvent(fileName = "a")`.
     */
    data class UpdateTitleEvent(val fileName: String? = null,
                                val isRootFile: Boolean? = null,
                                val fileObject: FileObject? = null):ContextEvent()

    data class ItemUpdateEvent(val updateFileId: String):ContextEvent()

    data class ItemMultiUpdateEvent(val fileUpdatedEvent: FileUpdatedEvent):ContextEvent()


    /**
     * Equality and hash use the list's current contents, so changing the list later changes how
     * the event compares.
     */
    data class ItemListUpdateEvent(val updateFileIdList: MutableList<String>):ContextEvent()

    data class RefreshEvent(val isRefresh: Boolean):ContextEvent()

    data class PreviewFileEvent(val previewItemObject: PreviewObject):ContextEvent()

    data class LaunchPageEvent(val selectedItem: DocumentItem):ContextEvent()

    /**
     * Because `driveId` comes first, leaving it out needs a named argument, as in
     * `DeleteIdsEvent(deleteListIds = ids)`.
     */
    data class DeleteIdsEvent(val driveId: String? = null,
                              val deleteListIds: List<String>):ContextEvent()

    data class PageShareStatusEvent(val isShareStatus: Boolean):ContextEvent()

    data class FavoriteEvent(val isStarred: Boolean, val selectedFileIdList: MutableList<String>):ContextEvent()

    data class LayoutTypeUpdateEvent(val layoutType: DocumentViewMode):ContextEvent()

    data class SortTypeUpdateEvent(val sortType: DocumentSortType):ContextEvent()

    data class GroupTypeUpdateEvent(val groupType: DocumentGroupType):ContextEvent()

    data class ClickItemEvent(val clickItem: FileObject):ContextEvent()

}
