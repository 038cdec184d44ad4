/*
 * Splits a list of file objects into consecutive time buckets by walking a shared cursor through
 * the list: today, the last 7 days, the last 30 days, each month of the current year, then each
 * earlier year. createGroups turns each updatedAt into a Date and calls the bucket builders in a
 * fixed order. Each builder takes the prefix of remaining items that meets its threshold and moves
 * mGroupStartIndex past it, so an item lands only in the first bucket it qualifies for. The prefix
 * slicing and the binary search rely on the items being ordered newest first. Every bucket goes
 * through tryMergeOrAddGroup, which adds its items to an existing group with the same yyyyMMdd id
 * instead of adding a second group with that id.
 */
package com.mivano.databox.filecore.group

import com.mivano.databox.filecore.R
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.AppContext
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TimeGroupingStrategy : BaseGroupingStrategy() {

    // 时间分组类型
    override val groupType: DocumentGroupType
        get() = DocumentGroupType.TIME_GROUP

    //配置创建分组策略
    override fun createGroups(unGroupedItemList: List<FileObject>) {
        // 每项的更新时间
        val updatedAtList = ArrayList<Date>(unGroupedItemList.size)
        // Index i of updatedAtList matches index i of unGroupedItemList, so the positions the
        // builders find in timeList can slice itemList directly.
        unGroupedItemList.mapTo(updatedAtList) {
            Date(it.updatedAt)
        }
        // One timestamp is captured and passed to every builder, so all buckets are measured from
        // the same instant.
        val currentDate = Date(System.currentTimeMillis())
        // The order matters: each call consumes the items it claims, so the 7-day bucket only sees
        // items that today did not take, and so on down to years.
        createTodayTimeGroup(unGroupedItemList, updatedAtList, currentDate)
        createLast7DaysTimeGroup(unGroupedItemList, updatedAtList, currentDate)
        createLast30DaysTimeGroup(unGroupedItemList, updatedAtList, currentDate)
        createMonthTimeGroup(unGroupedItemList, updatedAtList, currentDate)
        createYearTimeGroup(unGroupedItemList, updatedAtList, currentDate)
    }

    // 创建今天
    fun createTodayTimeGroup(itemList: List<FileObject>, timeList: List<Date>, currentDate: Date) {
        // Null means either no items remain or the newest remaining item is from before today; in
        // both cases no Today group is made.
        val timeGroupList = createFixTimeGroup(itemList, timeList, currentDate) ?: return
        if (timeGroupList.isEmpty()) {
            return
        }
        val timeGroupName = AppContext.get().getString(R.string.document_time_group_today)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // The id is today's date as a yyyyMMdd integer.
        val timeGroupId = TimeGroupingStrategyHelper.getTimeGroupIdByDate(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
                Calendar.DAY_OF_MONTH
            )
        )
        tryMergeOrAddGroup(timeGroupId, true, timeGroupName, timeGroupList)
    }

    // 创建最近七天
    fun createLast7DaysTimeGroup(itemList: List<FileObject>, timeList: List<Date>, currentDate: Date) {
        // Going back 6 days (7 - 1) keeps today inside the window: run on the 10th of a month,
        // startDate is the 4th.
        val startDate = TimeGroupingStrategyHelper.getDateBeforeCertainDays(currentDate, 7)
        // Items from today were already consumed, so this claims only days from startDate up to
        // yesterday.
        val timeGroupList = createFixTimeGroup(itemList, timeList, startDate) ?: return
        if (timeGroupList.isEmpty()) {
            return
        }
        val timeGroupName = AppContext.get().getString(R.string.document_time_group_last_7_days)
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        // The id is the window's first day, so it changes daily; if a group with that id already
        // exists, these items are merged into it.
        val timeGroupId = TimeGroupingStrategyHelper.getTimeGroupIdByDate(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
                Calendar.DAY_OF_MONTH
            )
        )
        tryMergeOrAddGroup(timeGroupId, true, timeGroupName, timeGroupList)
    }

    // 创建最近三十天
    fun createLast30DaysTimeGroup(itemList: List<FileObject>, timeList: List<Date>, currentDate: Date) {
        // Going back 29 days gives a window of 30 calendar days including today.
        val startDate = TimeGroupingStrategyHelper.getDateBeforeCertainDays(currentDate, 30)
        val timeGroupList = createFixTimeGroup(itemList, timeList, startDate) ?: return
        if (timeGroupList.isEmpty()) {
            return
        }
        val timeGroupName = AppContext.get().getString(R.string.document_time_group_last_30_days)
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        val timeGroupId = TimeGroupingStrategyHelper.getTimeGroupIdByDate(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
                Calendar.DAY_OF_MONTH
            )
        )
        tryMergeOrAddGroup(timeGroupId, true, timeGroupName, timeGroupList)
    }

    // 分组按月
    fun createMonthTimeGroup(itemList: List<FileObject>, timeList: List<Date>, currentDate: Date) {
        // A cursor past the end means every item has already been grouped.
        if (mGroupStartIndex > mGroupEndIndex) {
            return
        }
        var itemDate = timeList[mGroupStartIndex]
        // If the newest remaining item is from an earlier year, no month groups are built and all
        // remaining items go to year groups.
        if (!TimeGroupingStrategyHelper.isSameYear(itemDate, currentDate)) {
            return
        }
        while (mGroupStartIndex <= mGroupEndIndex) {
            if (!TimeGroupingStrategyHelper.isSameYear(timeList[mGroupStartIndex], currentDate)) {
                break
            }
            itemDate = timeList[mGroupStartIndex]
            val itemCalendar = Calendar.getInstance()
            itemCalendar.time = itemDate
            // Finds the last index whose month is the same as or later than itemDate's; with
            // newest-first order that is the end of this month's run.
            val indexEnd: Int = TimeGroupingStrategyHelper.getEqualIndex(
                mGroupStartIndex,
                mGroupEndIndex,
                timeList,
                itemDate,
                TimeGroupingStrategyHelper.ComparisonType.MONTH
            )
            // slice takes an inclusive range, so the item at indexEnd belongs to this month.
            val timeGroupList = itemList.slice(mGroupStartIndex..indexEnd)
            // 切片后，手动累加下索引位
            mGroupStartIndex = indexEnd + 1
            if (timeGroupList.isEmpty()) {
                break
            }
            // Calendar months are 0-based, so 1 is added for the label: month index 2 is shown as
            // 3.
            val timeGroupName = AppContext.get().getString(
                R.string.document_time_group_month,
                itemCalendar.get(Calendar.MONTH) + 1
            )
            // 按月分组的 id 统一取当月 1 日
            val timeGroupId: Int = TimeGroupingStrategyHelper.getTimeGroupIdByDate(
                itemCalendar.get(Calendar.YEAR),
                itemCalendar.get(Calendar.MONTH),
                1
            )
            // A month id can equal one made earlier (a 30-day window starting on the 1st has the
            // same yyyyMM01 id), and then the items are merged into that group under its existing
            // name.
            tryMergeOrAddGroup(timeGroupId, true, timeGroupName, timeGroupList)
        }
    }

    // 创建按年分组
    fun createYearTimeGroup(itemList: List<FileObject>, timeList: List<Date>, currentDate: Date) {
        if (mGroupStartIndex > mGroupEndIndex) {
            return
        }
        // There is no same-year check here, so each remaining item is grouped under its own year
        // until the cursor passes the end.
        while (mGroupStartIndex <= mGroupEndIndex) {
            val itemDate = timeList[mGroupStartIndex]
            val itemCalendar = Calendar.getInstance()
            itemCalendar.time = itemDate
            val indexEnd: Int = TimeGroupingStrategyHelper.getEqualIndex(
                mGroupStartIndex,
                mGroupEndIndex,
                timeList,
                itemDate,
                TimeGroupingStrategyHelper.ComparisonType.YEAR
            )
            val timeGroupList = itemList.slice(mGroupStartIndex..indexEnd)
            mGroupStartIndex = indexEnd + 1
            if (timeGroupList.isEmpty()) {
                break
            }
            val timeGroupName = AppContext.get().getString(
                R.string.document_time_group_year,
                itemCalendar.get(Calendar.YEAR)
            )
            // Month 0 and day 1 make the id yyyy0101 for the item's year.
            val timeGroupId: Int = TimeGroupingStrategyHelper.getTimeGroupIdByDate(
                itemCalendar.get(Calendar.YEAR),
                0,
                1
            )
            tryMergeOrAddGroup(timeGroupId, true, timeGroupName, timeGroupList)
        }
    }

    // 创建固定时间段分组
    fun createFixTimeGroup(itemList: List<FileObject>, timeList: List<Date>, currentDate: Date): List<FileObject>? {
        if (mGroupStartIndex > mGroupEndIndex) {
            return null
        }
        val itemDate = timeList[mGroupStartIndex]
        // The comparison is by calendar day, so the time of day is ignored; if the newest
        // remaining item is older than the threshold day, nothing qualifies.
        if (!TimeGroupingStrategyHelper.isDateAGreaterOrEqual(itemDate, currentDate)) {
            return null
        }
        // Finds the last index on or after the threshold day; the entry at mGroupStartIndex
        // already qualifies, so the returned index is at least mGroupStartIndex and the slice is
        // never empty.
        val indexEnd: Int = TimeGroupingStrategyHelper.getEqualIndex(
            mGroupStartIndex,
            mGroupEndIndex,
            timeList,
            currentDate,
            TimeGroupingStrategyHelper.ComparisonType.DAY
        )
        val timeGroupList = itemList.slice(mGroupStartIndex..indexEnd)
        // 切片后，手动累加下索引位
        mGroupStartIndex = indexEnd + 1
        return timeGroupList
    }

    // 尝试合并分组
    fun tryMergeOrAddGroup(
        groupId: Int,
        hasNew: Boolean,
        groupName: String,
        groupList: List<FileObject>
    ) {
        // With no groups yet there is nothing to merge with.
        if (mCurrentGroupList.lastOrNull() == null) {
            mCurrentGroupList.add(
                FileObjectGroupItem(
                    groupId,
                    hasNew,
                    groupName,
                    groupList
                )
            )
        } else {
                // This call also stores the matching position in mMergeGroupIndex, which the next
                // lines read, so it must run before them.
                if (isDocumentGroupHasCertainGroupId(groupId)) {
                    // Builds a new list with the existing items first and the new ones after, then
                    // assigns it in place of the old list.
                    val group = mutableListOf<FileObject>()
                    group.addAll(mCurrentGroupList[mMergeGroupIndex].itemList)
                    group.addAll(groupList)
                    mCurrentGroupList[mMergeGroupIndex].itemList = group.toList()
                    // A merged group is marked hasNew whatever hasNew argument was passed.
                    mCurrentGroupList[mMergeGroupIndex].hasNew = true
                } else {
                    mCurrentGroupList.add(
                        FileObjectGroupItem(
                            groupId,
                            hasNew,
                            groupName,
                            groupList
                        )
                    )
                }
        }
    }

    // 判断当前分组列表中是否已经有该 groupId 的分组
    fun isDocumentGroupHasCertainGroupId(
        groupId: Int
    ): Boolean {
        if (mCurrentGroupList.isNotEmpty()) {
            // The return inside the inline forEachIndexed exits the whole function, so the first
            // matching group wins and mMergeGroupIndex keeps its position.
            mCurrentGroupList.forEachIndexed { index, fileObjectGroupItem ->
                if (fileObjectGroupItem.groupId == groupId) {
                    mMergeGroupIndex = index
                    return true
                }
            }
        }
        // When no group matches, mMergeGroupIndex is left as it was.
        return false
    }
}
