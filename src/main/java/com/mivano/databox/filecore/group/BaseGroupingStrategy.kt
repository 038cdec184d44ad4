/*
 * Keeps a list of file groups and flattens it into one list in which each non-empty group is
 * preceded by a title object. groupSort resets the index fields, lets a subclass fill
 * mCurrentGroupList through createGroups, orders the groups by descending groupId and then emits
 * them. The delete, update, favorite and sort-change methods edit the stored groups in place and
 * flatten them again. Every method shares mCurrentGroupList, so its groups persist between calls
 * unless a refresh clears them.
 */
package com.mivano.databox.filecore.group

import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.GroupTitleFileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filecore.sort.FileObjectCollator

/**
 * 分组并排序，每组文件进一步按照sortType排序并添加分组标题
 */
open class BaseGroupingStrategy : GroupingStrategy {

    /**
     * Only a refresh in initParams clears this list, and removeEmptyGroup drops the groups that
     * have no items.
     */
    val mCurrentGroupList: MutableList<FileObjectGroupItem> = ArrayList()

    var mGroupStartIndex = 0

    var mGroupEndIndex = 0

    var mMergeGroupIndex = 0
    /**
     * Subclasses override this, and its value becomes the type of every title object built by
     * getGroupTitleItem.
     */
    open val groupType: DocumentGroupType
        get() {
            return DocumentGroupType.NO_GROUP
        }

    /**
     * Order matters: initParams runs first so that a refresh starts from an empty group list, and
     * titles are added only after the groups are ordered.
     */
    override fun groupSort(
        isRefresh: Boolean,
        unGroupedItemList: List<FileObject>,
        sortTypeInGroup: DocumentSortType
    ): List<FileObject> {
        // 分组前初始化参数
        initParams(isRefresh, unGroupedItemList)
        // 给每个item分组
        createGroups(unGroupedItemList)
        // 组间分组排序
        handleSortBetweenGroups()
        // 组内排序且添加组标题
        return handleSortAndAddTitleInGroup(sortTypeInGroup)
    }

    fun initParams(isRefresh: Boolean, unGroupedItemList: List<FileObject>) {
        if (isRefresh) {
            mCurrentGroupList.clear()
        }
        mGroupStartIndex = 0
        // Holds the last index of the incoming list, so an empty input gives -1.
        mGroupEndIndex = unGroupedItemList.size - 1
        mMergeGroupIndex = 0
    }
    open fun handleSortBetweenGroups() {
        if (mCurrentGroupList.size > 1){
            mCurrentGroupList.sortWith {
                // The swapped arguments give descending order, so groupIds 1, 3, 2 become 3, 2, 1.
                o1, o2 -> compareValues(o2.groupId, o1.groupId)
            }
        }
    }

    /**
     * A null sort type skips re-sorting, but hasNew is reset either way, so a marked group is
     * re-sorted only once.
     */
    fun handleSortAndAddTitleInGroup(sortTypeInGroup: DocumentSortType?): List<FileObject> {
        val unGroupedItemListWithGroupedItem = ArrayList<FileObject>()
        mCurrentGroupList.forEach { group ->
            if (group.hasNew && sortTypeInGroup != null) {
                val itemList = group.itemList
                FileObjectCollator.sort(itemList, sortTypeInGroup, true)
                group.itemList = itemList
            }
            group.hasNew = false
            // An empty group adds neither a title nor items, while a group with two files adds
            // three entries.
            if (group.itemList.isNotEmpty()) {
                val groupTitleItem =
                    getGroupTitleItem(group.itemList.first(), group.groupTitle)
                unGroupedItemListWithGroupedItem.add(groupTitleItem)
                unGroupedItemListWithGroupedItem.addAll(group.itemList)
            }
        }
        return unGroupedItemListWithGroupedItem
    }

    fun removeEmptyGroup() {
        // 删除空的GroupItem
        val tobeRemove = ArrayList<FileObjectGroupItem>()
        mCurrentGroupList.forEach { group ->
            if (group.itemList.isEmpty()) {
                tobeRemove.add(group)
            }
        }
        tobeRemove.forEach { group ->
            mCurrentGroupList.remove(group)
        }
    }

    fun getGroupTitleItem(firstFileObject: FileObject, groupTitle: String): FileObject {
        return GroupTitleFileObject(
            groupType.value, firstFileObject.driveId,
            firstFileObject.parentFileId, groupTitle
        )
    }

    override fun deleteItemsInGroup(
        groupedItemList: List<FileObject>,
        deleteIdList: List<String>
    ): List<FileObject> {
        // 删除选定item，删除空GroupItem，重新生成带组标题的列表
        mCurrentGroupList.forEach { group ->
            group.itemList = group.itemList.filter { !deleteIdList.contains(it.getFileId()) }
        }

        // This runs after the filtering, so groups that the delete left empty are also dropped
        // from the stored list.
        removeEmptyGroup()

        return handleSortAndAddTitleInGroup(null)
    }

    override fun updateItemInGroup(
        groupedItemList: List<FileObject>,
        fileUpdatedEvent: FileUpdatedEvent
    ): List<FileObject> {
        // 修改选定item，重新生成带组标题的列表
        mCurrentGroupList.forEach { group ->
            group.itemList = updateItemInOneGroup(group.itemList.toList(), fileUpdatedEvent)
        }
        return handleSortAndAddTitleInGroup(null)
    }
    /**
     * A group is searched only when its first item is in the event's drive and parent folder. The
     * matching item is changed through its setters, and the same list is returned.
     */
    fun updateItemInOneGroup(
        groupedItemList: List<FileObject>,
        fileUpdatedEvent: FileUpdatedEvent
    ): List<FileObject> {
        // 需要判断是否是同一个网盘目录
        if (fileUpdatedEvent.driveId == groupedItemList.firstOrNull()?.driveId
            && fileUpdatedEvent.parentId == groupedItemList.first().parentFileId
        ) {
            groupedItemList.find { it.fileId == fileUpdatedEvent.fileId }?.let { fileObject ->
                fileObject.setName(fileUpdatedEvent.name)
                fileObject.setStarred(fileUpdatedEvent.isStarred)
            }
        }
        return groupedItemList
    }
    override fun favoriteItemsInGroup(
        groupedItemList: List<FileObject>,
        isStarred: Boolean,
        selectedFileIdList: List<String>
    ): List<FileObject> {
        // 收藏选定item，重新生成带组标题的列表
        mCurrentGroupList.forEach { group ->
            group.itemList =
                favoriteItemsInOneGroup(group.itemList.toList(), isStarred, selectedFileIdList)
        }
        return handleSortAndAddTitleInGroup(null)
    }

    fun favoriteItemsInOneGroup(
        groupedItemList: List<FileObject>,
        isStarred: Boolean,
        selectedFileIdList: List<String>
    ): List<FileObject> {
        // The matching items are changed in place, so the returned list holds the same objects.
        groupedItemList
            .filter { selectedFileIdList.contains(it.getFileId()) }
            .forEach { it.setStarred(isStarred) }
        return groupedItemList
    }

    override fun getCurrentGroupList(sortTypeInGroup: DocumentSortType): List<FileObject> {
        return handleSortAndAddTitleInGroup(sortTypeInGroup)
    }

    override fun updateSortInGroup(
        groupedItemList: List<FileObject>,
        sortTypeInGroup: DocumentSortType
    ): List<FileObject> {
        // Marking every group makes the next call re-sort all of them with the new sort type.
        mCurrentGroupList.forEach { group ->
            group.hasNew = true
        }
        return handleSortAndAddTitleInGroup(sortTypeInGroup)
    }

    /**
     * Does nothing here, so groupSort only re-orders and re-flattens the groups already stored.
     */
    open fun createGroups(unGroupedItemList: List<FileObject>) {}
}
