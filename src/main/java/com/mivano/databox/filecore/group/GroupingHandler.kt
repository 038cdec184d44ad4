/*
 * Routes list operations on file objects to a grouping strategy chosen by the group type. The
 * handler holds one strategy instance at a time, built by getGroupingStrategyByType. Every list
 * operation delegates to that instance and returns its result. updateGroupingStrategy and an empty
 * refresh in groupSort are the only points where the instance is replaced.
 */
package com.mivano.databox.filecore.group

import com.mivano.databox.filecore.event.FileUpdatedEvent
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.sort.DocumentSortType

/**
 * 分组操作的处理类
 * 需要对一组数据进行排序/更新/删除操作时, 均可调用这个类中的方法
 * @param mGroupType 分组类型
 * attention 这里获取数据时,直接使用原始数据进行处理, 最终返回给UI的数据, 都需要执行各个分组策略里面的getCurrentGroupList()
 *
 */

class GroupingHandler(@JvmField var mGroupType: DocumentGroupType) {

    /**
     * 当前的分组策略
     */
    @JvmField
    var mCurrentGroupingStrategy: GroupingStrategy

    /**
     * The strategy is built here so that it is set before any method runs; after this it changes
     * only through updateGroupingStrategy or an empty refresh in groupSort.
     */
    init {
        mCurrentGroupingStrategy = getGroupingStrategyByType(mGroupType)
    }

    /**
     * update Grouping
     */
    fun updateGroupingStrategy(groupType: DocumentGroupType) {
        // When the type is unchanged, the current instance is kept, so repeated calls with the
        // same type do not drop anything that instance holds.
        if (groupType == mGroupType) {
            return
        }
        mGroupType = groupType
        mCurrentGroupingStrategy = getGroupingStrategyByType(groupType)
    }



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
    ): List<FileObject> {
        // Empty input is handled here and never reaches the strategy's groupSort.
        if (unGroupedItemList.isEmpty()) {
            // On refresh, a new strategy of the same type replaces the old one before an empty
            // list is returned. Otherwise the result comes from getCurrentGroupList, which takes
            // no list, so its data comes from the strategy rather than from this call.
            return if(isRefresh){
                mCurrentGroupingStrategy = getGroupingStrategyByType(mGroupType)
                emptyList()
            }else { mCurrentGroupingStrategy.getCurrentGroupList(sortTypeInGroup)}
        }
        // Non-empty input goes straight to the strategy, and its result is returned as is.
        return mCurrentGroupingStrategy.groupSort(isRefresh, unGroupedItemList, sortTypeInGroup)
    }


    /**
     * 收藏--删除后需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param deleteIdList 需要删除的数据列表
     *
     */
    fun deleteItemsInGroup(groupedItemList: List<FileObject>, deleteIdList: List<String>): List<FileObject> {
        return mCurrentGroupingStrategy.deleteItemsInGroup(groupedItemList, deleteIdList)
    }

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
    ): List<FileObject> {
        return mCurrentGroupingStrategy.favoriteItemsInGroup(groupedItemList, isStarred, selectedFileIdList)
    }

    /**
     * 更新一个Item时--也需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param fileUpdatedEvent 需要更新的数据event
     *
     */
    fun updateItemInGroup(groupedItemList: List<FileObject>, fileUpdatedEvent: FileUpdatedEvent): List<FileObject> {
        return mCurrentGroupingStrategy.updateItemInGroup(groupedItemList, fileUpdatedEvent)
    }

    /**
     * 更新某个sort的数据时--也需要update
     * @param groupedItemList 原始分好组后的带分组标识数据
     * @param sortTypeInGroup SortType
     *
     */
    fun updateSortInGroup(groupedItemList: List<FileObject>, sortTypeInGroup: DocumentSortType): List<FileObject> {
        return mCurrentGroupingStrategy.updateSortInGroup(groupedItemList, sortTypeInGroup)
    }

    /**
     * Each call creates a new instance, one class per group type, and nothing is cached; a type
     * switch therefore always starts from a fresh strategy.
     */
    fun getGroupingStrategyByType(groupType: DocumentGroupType): GroupingStrategy {
        when(groupType){
            DocumentGroupType.NO_GROUP ->{
                return NoGroupingStrategy()
            }

            DocumentGroupType.TIME_GROUP ->{
                return TimeGroupingStrategy()
            }
        }
    }



}
