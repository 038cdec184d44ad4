/*
 * Keeps all file objects in one ungrouped list. groupSort and updateSortInGroup order that list
 * through FileObjectCollator, and deleteItemsInGroup filters it by file id. Item and favorite
 * updates go to the one-group helpers inherited from BaseGroupingStrategy.
 */
package com.mivano.databox.filecore.group

import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.sort.FileObjectCollator

/**
 * 不分组的策略, 所有数据都在同一个列表中处理
 */
class NoGroupingStrategy : BaseGroupingStrategy() {
    override fun groupSort(
        isRefresh: Boolean,
        unGroupedItemList: List<FileObject>,
        sortTypeInGroup: DocumentSortType
    ): List<FileObject> {

        // 只在刷新且按文件名排序时重新排序
        if (isRefresh) {
            // Only the two file-name orders are applied here. With any other sort type, or when
            // isRefresh is false, the input keeps its incoming order.
            if (sortTypeInGroup == DocumentSortType.FILE_NAME_ASC || sortTypeInGroup == DocumentSortType.FILE_NAME_DESC) {
                FileObjectCollator.sort(unGroupedItemList, sortTypeInGroup)
            }
        }

        // The same list instance that was passed in is returned, not a copy.
        return unGroupedItemList
    }

    /**
     * 收藏--删除后需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param deleteIdList 需要删除的数据列表
     *
     */
    override fun deleteItemsInGroup(groupedItemList: List<FileObject>, deleteIdList: List<String>): List<FileObject> {
        // A new list is built, so the input list is left as it was and the surviving items keep
        // their relative order.
        val resultList = mutableListOf<FileObject>()
        groupedItemList.forEach {
            // Matching is by fileId: items a, b, c with deleteIdList [b] give [a, c], and an empty
            // deleteIdList gives a copy of every item.
            if (!deleteIdList.contains( it.fileId)) {
                resultList.add(it)
            }
        }
        return resultList
    }


    /**
     * 更新一个Item时--也需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param fileUpdatedEvent 需要更新的数据event
     *
     */
    override fun updateItemInGroup(
        groupedItemList: List<FileObject>,
        fileUpdatedEvent: FileUpdatedEvent
    ): List<FileObject> {
        return updateItemInOneGroup(groupedItemList, fileUpdatedEvent)
    }

    /**
     * 收藏--收藏项需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param isStarred 是否收藏, true表示收藏, false表示取消收藏
     * @param selectedFileIdList 收藏项的id列表
     *
     */
    override fun favoriteItemsInGroup(
        groupedItemList: List<FileObject>,
        isStarred: Boolean,
        selectedFileIdList: List<String>
    ): List<FileObject> {
        return favoriteItemsInOneGroup(groupedItemList, isStarred, selectedFileIdList)
    }


    /**
     * 更新某个sort的数据时--也需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param sortTypeInGroup SortType
     *
     */
    override fun updateSortInGroup(
        groupedItemList: List<FileObject>,
        sortTypeInGroup: DocumentSortType
    ): List<FileObject> {

        // Unlike groupSort, every sort type is applied here, with no refresh check.
        FileObjectCollator.sort(groupedItemList, sortTypeInGroup)
        return groupedItemList
    }

}
