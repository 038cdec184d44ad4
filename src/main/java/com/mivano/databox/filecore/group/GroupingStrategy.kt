package com.mivano.databox.filecore.group

import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.sort.DocumentSortType

/**
 * 定义分组操作的基本规范
 */
interface GroupingStrategy {


    /**
     * 重新排序--数据刚拉时调用 && 修改排序
     * @param isRefresh 是否是刷新、拉取数据
     * @param unGroupedItemList 需要group且排序的原始数据列表
     * @param sortTypeInGroup 数据的需要排序的规则
     *
     */
    fun groupSort(
        isRefresh: Boolean,
        unGroupedItemList: List<FileObject>,
        sortTypeInGroup: DocumentSortType
    ): List<FileObject>

    /**
     * 收藏--删除后需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param deleteIdList 需要删除的数据列表
     *
     */
    fun deleteItemsInGroup(groupedItemList: List<FileObject>, deleteIdList: List<String>): List<FileObject>

    /**
     * 收藏--收藏项需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param isStarred 是否收藏, true表示收藏, false表示取消收藏
     * @param selectedFileIdList 收藏项的id列表
     *
     */
    fun favoriteItemsInGroup(
        groupedItemList: List<FileObject>,
        isStarred: Boolean,
        selectedFileIdList: List<String>
    ): List<FileObject>

    /**
     * 更新一个Item时--也需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param fileUpdatedEvent 需要更新的数据event
     *
     */
    fun updateItemInGroup(groupedItemList: List<FileObject>, fileUpdatedEvent: FileUpdatedEvent): List<FileObject>

    /**
     * 更新某个sort的数据时--也需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param sortTypeInGroup SortType
     *
     */
    fun updateSortInGroup(groupedItemList: List<FileObject>, sortTypeInGroup: DocumentSortType): List<FileObject>


    /**
     * 获取当前DataList的全量数据
     *  attention 这里获取数据时,直接使用原始数据进行处理, 最终返回给UI的数据, 都需要执行各个分组策略里面的getCurrentGroupList()
     */
    fun getCurrentGroupList(sortTypeInGroup: DocumentSortType): List<FileObject>


}
