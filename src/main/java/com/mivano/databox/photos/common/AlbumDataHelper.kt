/*
 * Turns album items into flat lists of header and grid view-model objects for a recycler view,
 * grouped under date labels picked by the view mode. Local items are sorted, then adjacent items
 * with the same label share one header. Remote items arrive as a map from timestamp to item list,
 * which is ordered by key before grouping. getAlbumNormalData builds a two-level year and month
 * layout in which each month object holds its grid items instead of placing them in the flat list.
 * The grouping methods get their labels from getFormatString, measured against the end of the
 * current day, and each header is appended to the output before the objects that belong to it.
 */
package com.mivano.databox.photos.common

import android.text.TextUtils
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.performance.CalendarProxy
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.R
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumHeaderObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject
import com.mivano.databox.photos.recyclerview.model.AlbumNormalHeaderObject
import com.mivano.databox.photos.recyclerview.model.AlbumNormalObject
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject
import com.mivano.databox.photos.recyclerview.model.RemoteImageHeaderObject
import com.mivano.databox.photos.util.AlbumUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * 三级相册数据处理
 */
object AlbumDataHelper {

    /**
     * Returns headers interleaved with their grid items for DAY, MONTH and YEAR, or only grid
     * items for any other mode; an empty list for null or empty input.
     */
    fun getAlbumViewObjects(
        wrapObjects: List<AlbumItemInterface>?,
        albumViewType: AlbumViewMode,
    ): List<AbstractAlbumItemObject> {
        if (wrapObjects.isNullOrEmpty()) {
            return emptyList()
        }
        // Sorts the caller's list in place, so the caller sees the new order; grouping below
        // merges only adjacent items, so it relies on this order to put equal labels together.
        dataSort(wrapObjects)
        val albumObjects = mutableListOf<AbstractAlbumItemObject>()
        // DAY starts from the other-year pattern; getFormatString swaps in today, yesterday or the
        // same-year pattern per item.
        val dateFormat: SimpleDateFormat? = when (albumViewType) {
            AlbumViewMode.DAY -> SimpleDateFormat(
                ContextUtils.getString(R.string.album_view_type_title_day_not_same_year),
                Locale.getDefault()
            )
            AlbumViewMode.MONTH -> {
                SimpleDateFormat(
                    ContextUtils.getString(R.string.album_view_type_title_month),
                    Locale.getDefault()
                )
            }
            AlbumViewMode.YEAR -> {
                SimpleDateFormat(
                    ContextUtils.getString(R.string.album_view_type_title_year),
                    Locale.getDefault()
                )
            }
            else -> null
        }

        if (dateFormat != null) {
            // Moves the clock to 23:59:59.999 of today so that any item taken earlier today is
            // less than one day before this value.
            val calendar = CalendarProxy.getCalendar()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            val currentEndDayTimestamp = calendar.timeInMillis

            // The open header and the running index inside it; both carry over between iterations
            // and are reset together when a new header starts.
            var currentHeader: AlbumHeaderObject? = null
            var positionInSameHeaderGroup = 0
            wrapObjects.forEach { wrapObject ->
                if (wrapObject.isDataInvalid) {
                    // Invalid items are skipped without using up a position, so positions in a
                    // group stay consecutive.
                    return@forEach
                }

                // A null label from getFormatString becomes an empty string, so such items still
                // group, under an empty title.
                val formatString = getFormatString(
                    currentEndDayTimestamp,
                    dateFormat,
                    wrapObject.createAt,
                    albumViewType
                ).orEmpty()

                // A new header starts on the first valid item or whenever the label differs from
                // the open header's; an equal label seen again after a different one gets a second
                // header.
                if (currentHeader == null || !TextUtils.equals(
                        currentHeader?.headerTitle,
                        formatString
                    )
                ) {
                    positionInSameHeaderGroup = 0
                    val albumHeaderObject = AlbumHeaderObject()
                    albumHeaderObject.headerTitle = formatString
                    albumHeaderObject.albumImageGridObjects = mutableListOf()
                    albumObjects.add(albumHeaderObject)
                    currentHeader = albumHeaderObject
                }

                val albumImageGridObject = AlbumImageGridObject()
                // Position counts from 0 within the header, for example three items under one
                // header get 0, 1 and 2, and the next header starts again at 0.
                albumImageGridObject.positionInGroup = positionInSameHeaderGroup++
                albumImageGridObject.albumHeaderObject = currentHeader
                albumImageGridObject.imageItemWrapObject = wrapObject
                currentHeader?.albumImageGridObjects?.add(albumImageGridObject)
                albumObjects.add(albumImageGridObject)
            }
        } else {
            // Without a date format no headers are made; positions run over the whole list and
            // albumHeaderObject stays unset.
            var position = 0
            wrapObjects.forEach { wrapObject ->
                if (wrapObject.isDataInvalid) {
                    return@forEach
                }

                val albumImageGridObject = AlbumImageGridObject()
                albumImageGridObject.positionInGroup = position++
                albumImageGridObject.imageItemWrapObject = wrapObject
                albumObjects.add(albumImageGridObject)
            }
        }

        return albumObjects
    }


    /**
     * 远程三级相册数据转换
     */
    fun getRemoteAlbumData(
        wrapObjects: Map<Long, List<SimpleRemoteAlbumModel>>?, albumViewType: AlbumViewMode,
        orderDirection: String
    ): List<AbstractAlbumItemObject> {
        // Builds the remote grouped layout from a map keyed by timestamp; each key's label decides
        // its header, and every item in its list goes under that header.
        if (wrapObjects.isNullOrEmpty()) {
            return emptyList()
        }

        //1.创建数据列表
        val imageObjects = mutableListOf<AbstractAlbumItemObject>()


        //2.获取不同的视图模式
        val defaultDateFormat = getDateFormat(albumViewType)

        //3.按时间戳排列的日期 <时间戳,数据列表> (正序和倒序控制)
        val sortedWrapObjects: Map<Long, List<SimpleRemoteAlbumModel>>
        // Only the exact string "DESC" gives newest first; any other value, including lowercase,
        // sorts ascending. toMap keeps this sorted order for the loop below.
        if (orderDirection == "DESC") {
            // 倒序
            sortedWrapObjects = wrapObjects.toList().sortedByDescending { (key, _) ->
                key
            }.toMap()
        } else {
            // 正序
            sortedWrapObjects = wrapObjects.toList().sortedBy { (key, _) ->
                key
            }.toMap()
        }

        //4.转换数据
        if (defaultDateFormat != null) {
            //4.1 获取当天结束时刻的时间戳
            val currentEndDayTimestamp = getCurrentEndDayTimestamp()

            // Positions carry on across keys that share a label, for example two keys on the same
            // day holding 2 and 3 items give positions 0 to 4 under one header.
            var currentHeader: RemoteImageHeaderObject? = null
            var positionInSameHeaderGroup = 0

            //4.2 遍历分组数据
            sortedWrapObjects.forEach { entry ->
                val key = entry.key
                val value = entry.value

                //4.3 按视图模式格式化时间
                val formatString = getFormatString(
                    currentEndDayTimestamp,
                    defaultDateFormat,
                    key,
                    albumViewType
                ).orEmpty()

                //4.4 创建header
                if (currentHeader == null || currentHeader?.headerTitle != formatString) {
                    positionInSameHeaderGroup = 0
                    // createHeader already appends the header to imageObjects, so it lands before
                    // the grid items added next.
                    currentHeader = createHeader(formatString, imageObjects)
                }

                //4.5 添加网格布局数据(加入到同一个header下)
                value.forEach { item ->
                    val gridObject =
                        createGridObject(positionInSameHeaderGroup++, item, currentHeader)
                    // The grid object goes both into the header's own list and into the flat list,
                    // so it is reachable either way.
                    currentHeader?.albumImageGridObjects?.add(gridObject)
                    imageObjects.add(gridObject)
                }
            }
        } else {
            // With no date format every key's items are flattened into one run without headers,
            // numbered from 0 in key order.
            var position = 0

            //4.6 分组数据flatMap到同一个组
            sortedWrapObjects.forEach { entry ->
                for (wrapObject in entry.value) {
                        val albumImageGridObject = createGridObject(position++,wrapObject)
                        imageObjects.add(albumImageGridObject)
                }
            }
        }

        //5. 返回数据
        return imageObjects
    }

    /**
     * 获取时间格式化
     */
    private fun getDateFormat(albumViewType: AlbumViewMode) = when (albumViewType) {
        // Builds a new formatter on each call; DAY uses the other-year pattern, and modes without
        // a pattern give null, which turns off grouping.
        AlbumViewMode.DAY -> SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_day_not_same_year),
            Locale.getDefault()
        )
        AlbumViewMode.MONTH -> SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_month),
            Locale.getDefault()
        )
        AlbumViewMode.YEAR -> SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_year),
            Locale.getDefault()
        )
        else -> null
    }

    /**
     * 获取当天结束时刻的时间戳
     */
    private fun getCurrentEndDayTimestamp():Long{
        // Keeps today's date in the default time zone and sets the clock to its last millisecond.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.timeInMillis
    }

    /**
     * 创建Header
     */
    private fun createHeader(
        formatString: String,
        imageObjects: MutableList<AbstractAlbumItemObject>
    ): RemoteImageHeaderObject {
        // Starts the header with an empty child list and appends it to the output at once, before
        // any of its items.
        val albumHeaderObject = RemoteImageHeaderObject()
        albumHeaderObject.headerTitle = formatString
        albumHeaderObject.albumImageGridObjects = mutableListOf()
        imageObjects.add(albumHeaderObject)

        return albumHeaderObject
    }

    /**
     * 创建网格布局数据
     */
    private fun createGridObject(
        position: Int,
        wrapObject: SimpleRemoteAlbumModel,
        currentHeader: RemoteImageHeaderObject? = null,
    ): RemoteImageGridObject {
        // currentHeader defaults to null for the ungrouped layout.
        val albumImageGridObject = RemoteImageGridObject()
        albumImageGridObject.positionInGroup = position
        albumImageGridObject.albumHeaderObject = currentHeader
        albumImageGridObject.imageItemWrapObject = wrapObject

        return albumImageGridObject
    }

    /**
     * 远程相册平铺数据转换
     */
    fun getAlbumNormalData(
        wrapObjects: Map<Long, List<SimpleRemoteAlbumModel>>?,
        orderDirection: String,
    ): List<AbstractAlbumItemObject> {
        // Builds year headers that each hold month objects, each month holding its grid items;
        // only headers and months go into the returned list.
        if (wrapObjects.isNullOrEmpty()) {
            return emptyList()
        }

        val imageObjects = mutableListOf<AbstractAlbumItemObject>()
        // The year label doubles as the header title and the trigger for a new header; the month
        // label is passed to getChineseMonth and to the month object.
        val yearLabelFormat = SimpleDateFormat(ContextUtils.getString(R.string.album_view_type_title_year), Locale.getDefault())
        val monthLabelFormat = SimpleDateFormat(ContextUtils.getString(R.string.album_view_type_title_month_new), Locale.getDefault())

        // Open header, open month and the month index within the header; a month is added to the
        // output only when it is finished, not when it is created.
        var currentHeader: AlbumNormalHeaderObject? = null
        var currentMonth: AlbumNormalObject? = null
        var positionInSameHeaderGroup = 0

        //1.获取排序数据(正序和倒序控制)
        //按时间戳排列的日期 <时间戳,数据列表>
        val sortedWrapObjects: Map<Long, List<SimpleRemoteAlbumModel>> = if (orderDirection == "DESC") { // 倒序
            // Same ordering rule as getRemoteAlbumData: only "DESC" is descending.
            wrapObjects.toList().sortedByDescending { (key, _) ->
                key
            }.toMap()
        } else { // 正序
            wrapObjects.toList().sortedBy { (key, _) ->
                key
            }.toMap()
        }

        //2.遍历分组数据
        sortedWrapObjects.forEach { (key, value) ->
            //3.key为时间戳,进行时间格式化
            val year = yearLabelFormat.format(key)
            val month = monthLabelFormat.format(key)
            val chineseMonth = getChineseMonth(month)

            //4.创建header
            if (currentHeader == null) {
                // The first entry opens the first header; no month is open yet, so there is
                // nothing to finish.
                currentHeader = createNewHeader(year, imageObjects)
                positionInSameHeaderGroup = 0
            } else if (currentHeader?.headerTitle != year) {
                // On a year change the open month is finished first, so it is appended after its
                // own header and before the new one.
                if (currentMonth != null) {
                    finishCurrentMonth(currentMonth!!, currentHeader, imageObjects)
                }
                currentHeader = createNewHeader(year, imageObjects)
                currentMonth = null
                positionInSameHeaderGroup = 0
            }
            //5.创建月份
            if (currentMonth == null) {
                // The index advances when a month is created, before it is known whether the month
                // will get items and be kept.
                currentMonth = createNewMonth(positionInSameHeaderGroup++, currentHeader, month, chineseMonth)
            } else {
                // Months are told apart by the Chinese name, so adjacent keys in the same month,
                // for example several days of one month, add to one month object.
                if (currentMonth?.chineseMonth != chineseMonth) {
                    finishCurrentMonth(currentMonth!!, currentHeader, imageObjects)
                    currentMonth = createNewMonth(positionInSameHeaderGroup++, currentHeader, month, chineseMonth)
                }
            }

            // Items are added only to the month, not to imageObjects; the month stands for them in
            // the flat list.
            value.forEach { wrapObject ->
                //6.添加网格view data
                if (currentMonth != null) {
                    addImageGridObject(currentMonth!!, wrapObject)
                }
            }
        }

        //7.header view中添加网格view data完成
        if (currentMonth != null) {
            // The last open month has no later change to finish it, so it is finished here after
            // the loop.
            finishCurrentMonth(currentMonth!!, currentHeader, imageObjects)
        }

        //8.返回数据
        return imageObjects
    }

    /**
     * 把月份的网格view添加到数据列表中
     */
    private fun finishCurrentMonth(currentMonth: AlbumNormalObject, currentHeader: AlbumNormalHeaderObject?, imageObjects: MutableList<AbstractAlbumItemObject>) {
        // Does nothing without a header; a month with no grid items is dropped, otherwise its
        // count is set to the number of items, for example 7, and it is added both to the header
        // and to the output.
        currentHeader?.run {
            if (currentMonth.albumImageGridObjects.isNotEmpty()) {
                currentMonth.count = currentMonth.albumImageGridObjects.size
                albumNormalObjects.add(currentMonth)
                imageObjects.add(currentMonth)
            }
        }
    }


    /**
     * 在数据列表中创建新的header
     */
    private fun createNewHeader(year: String, imageObjects: MutableList<AbstractAlbumItemObject>): AlbumNormalHeaderObject {
        val albumNormalHeaderObject = AlbumNormalHeaderObject()
        albumNormalHeaderObject.headerTitle = year
        albumNormalHeaderObject.albumNormalObjects = mutableListOf()
        imageObjects.add(albumNormalHeaderObject)

        return albumNormalHeaderObject
    }

    /**
     * 创建当前header下新的月份
     */
    private fun createNewMonth(position: Int, currentHeader: AlbumNormalHeaderObject?, digitalMonth:String, chineseMonth: String): AlbumNormalObject {
        val albumNormalObject = AlbumNormalObject()
        albumNormalObject.positionInGroup = position
        albumNormalObject.albumHeaderObject = currentHeader
        // The displayed month is the formatted month text followed by a space and the month
        // character.
        albumNormalObject.digitalMonth = digitalMonth + " 月"
        albumNormalObject.chineseMonth = chineseMonth
        albumNormalObject.albumImageGridObjects = mutableListOf()

        return albumNormalObject
    }

    /**
     * 在当前月下添加新的网格图片数据
     */
    private fun addImageGridObject(currentMonth: AlbumNormalObject, wrapObject: SimpleRemoteAlbumModel) {
        currentMonth.run {
            val albumImageGridObjects = this.albumImageGridObjects
            // Grid items inside a month get no position or header link, unlike those from
            // createGridObject.
            val imageGridObject = RemoteImageGridObject()
            imageGridObject.imageItemWrapObject = wrapObject
            albumImageGridObjects.add(imageGridObject)
        }
    }

    /**
     * 按照相册比较器进行排序
     */
    private fun dataSort(wrapObjects: List<AlbumItemInterface>) {
        try {
            // If the comparator or an unmodifiable list makes the sort throw, the stack trace is
            // printed and the list keeps its old order.
            Collections.sort(wrapObjects, AlbumUtils.getAlbumComparator())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 拿中文月份标题
     */
    private fun getChineseMonth(month: String): String {
        // Maps the strings "1" to "12" to Chinese month names; anything else, including
        // zero-padded text, gives an empty string.
        return when (month) {
            "1" -> "一月"
            "2" -> "二月"
            "3" -> "三月"
            "4" -> "四月"
            "5" -> "五月"
            "6" -> "六月"
            "7" -> "七月"
            "8" -> "八月"
            "9" -> "九月"
            "10" -> "十月"
            "11" -> "十一月"
            "12" -> "十二月"
            else -> ""
        }
    }

    /**
     * 不分组的数据转换
     */
    @JvmStatic
    fun getAlbumData(wrapObjects: List<AlbumItemInterface>?): List<AbstractAlbumItemObject>? {
        // Unlike the other builders this returns null, not an empty list, for null or empty input,
        // and it does not sort.
        if (wrapObjects.isNullOrEmpty()) {
            return null
        }

        val albumObjects = mutableListOf<AbstractAlbumItemObject>()
        // A flat run of grid items numbered from 0, skipping invalid items without using a number.
        var position = 0
        wrapObjects.forEach { wrapObject ->
            if (wrapObject.isDataInvalid) {
                return@forEach
            }

            val albumImageGridObject = AlbumImageGridObject()
            albumImageGridObject.positionInGroup = position++
            albumImageGridObject.imageItemWrapObject = wrapObject
            albumObjects.add(albumImageGridObject)
        }

        return albumObjects
    }

    /**
     * 时间格式化
     */
    private fun getFormatString(
        currentEndDayTimestamp: Long,
        defaultDateFormat: SimpleDateFormat?,
        timestamp: Long, albumViewType: AlbumViewMode?
    ): String? {
        // A null formatter gives a null label, which callers turn into an empty string.
        if (defaultDateFormat == null) return null
        return if (albumViewType == AlbumViewMode.DAY) {
            val calendar = CalendarProxy.getCalendar()
            calendar.timeInMillis = timestamp
            val year = calendar[Calendar.YEAR]
            calendar.timeInMillis = currentEndDayTimestamp
            // Today and yesterday labels apply only when the item is in the current calendar year;
            // items from other years always use the other-year pattern.
            if (calendar[Calendar.YEAR] == year) {
                // For example, with today ending at 23:59:59.999, an item from 08:00 today is
                // about 16 hours back and reads as today, and one from 20:00 yesterday is about 28
                // hours back and reads as yesterday. A future timestamp gives a negative offset
                // and also reads as today.
                val offset = currentEndDayTimestamp - timestamp
                // 距当天结束不超过一天为今天,不超过两天为昨天
                return if (offset <= 86400000L) {
                    ContextUtils.getString(R.string.album_view_type_title_today)
                } else if (offset <= 172800000L) {
                    ContextUtils.getString(R.string.album_view_type_title_yesterday)
                } else SimpleDateFormat(
                    ContextUtils.getString(
                        R.string.album_view_type_title_day_same_year
                    ), Locale.getDefault()
                ).format(timestamp)
            } else {
                defaultDateFormat.format(timestamp)
            }
        } else {
            // MONTH, YEAR and other modes format the timestamp directly, with no relative labels.
            defaultDateFormat.format(timestamp)
        }
    }

    /**
     * 获取渠道备份数据
     */
    fun getChannelBackupData(wrapObjects: List<AlbumItemInterface>?): List<AbstractAlbumItemObject> {
        // Groups by DAY labels in the given order without sorting, so equal labels merge only when
        // adjacent.
        if (wrapObjects.isNullOrEmpty()) {
            return emptyList()
        }

        val imageObjects = mutableListOf<AbstractAlbumItemObject>()
        val defaultDateFormat = SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_day_not_same_year),
            Locale.getDefault()
        )

        val calendar = CalendarProxy.getCalendar()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        val currentEndDayTimestamp = calendar.timeInMillis

        var currentHeader: AlbumHeaderObject? = null
        var positionInSameHeaderGroup = 0
        wrapObjects.forEach { wrapObject ->
            if (wrapObject.isDataInvalid) {
                return@forEach
            }

            val currentFileObject = wrapObject.fileObject
            // Uses the file object's sorted time when the chain gives a value, and falls back to
            // createAt when it yields null.
            val dateTime = currentFileObject?.imageSortedTime ?: wrapObject.createAt
            val formatString = getFormatString(
                currentEndDayTimestamp,
                defaultDateFormat,
                dateTime,
                AlbumViewMode.DAY
            ).orEmpty()
            // Same rule as in getAlbumViewObjects: a new header on the first item or on any change
            // of label, resetting the position to 0.
            if (currentHeader == null || !TextUtils.equals(currentHeader?.headerTitle,formatString)) {
                positionInSameHeaderGroup = 0
                val albumHeaderObject = AlbumHeaderObject()
                albumHeaderObject.headerTitle = formatString
                albumHeaderObject.albumImageGridObjects = mutableListOf()
                imageObjects.add(albumHeaderObject)
                currentHeader = albumHeaderObject
            }

            // Each grid item links to its header and is added both to the header's list and to the
            // flat output.
            val albumImageGridObject = AlbumImageGridObject()
            albumImageGridObject.positionInGroup = positionInSameHeaderGroup++
            albumImageGridObject.albumHeaderObject = currentHeader
            albumImageGridObject.imageItemWrapObject = wrapObject
            currentHeader?.albumImageGridObjects?.add(albumImageGridObject)
            imageObjects.add(albumImageGridObject)
        }
        return imageObjects
    }
}
