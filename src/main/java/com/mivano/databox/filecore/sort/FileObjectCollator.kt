/*
 * Sorts a list of SortableFileObject in place by a DocumentSortType. Eight comparators are built
 * once at object initialization, one for each direction of name, create time, update time and
 * size. sort picks one, stores the force-mix flag in shared state, and runs Collections.sort. Each
 * comparison fills a SortHandleRequest and runs it through a base chain of handlers; for name
 * sorts only, a tie there is passed to the name chain. Exceptions during sorting are reported
 * through HolmesUtil rather than thrown.
 */
package com.mivano.databox.filecore.sort

import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.databox.filecore.sort.sorthandler.AbstractBaseSortHandler
import com.mivano.databox.filecore.sort.sorthandler.BaseSortHandler
import com.mivano.databox.filecore.sort.sorthandler.SortChainHelper
import com.mivano.databox.filecore.sort.sorthandler.SortHandleRequest
import com.mivano.databox.filecore.sort.sorthandler.common.CreateAtSortHandler
import com.mivano.databox.filecore.sort.sorthandler.common.FolderOrCompilationSortHandler
import com.mivano.databox.filecore.sort.sorthandler.common.SizeSortHandler
import com.mivano.databox.filecore.sort.sorthandler.common.SpecialToTopSortHandler
import com.mivano.databox.filecore.sort.sorthandler.common.UpdateAtSortHandler
import com.mivano.databox.filecore.sort.sorthandler.name.AbstractNameSortHandler
import com.mivano.databox.filecore.sort.sorthandler.name.ChineseCharacterSortHandler
import com.mivano.databox.filecore.sort.sorthandler.name.DigitSortHandler
import com.mivano.databox.filecore.sort.sorthandler.name.LetterSortHandler
import com.mivano.databox.filecore.sort.sorthandler.name.OtherSymbolSortHandler
import java.util.Collections
import java.util.Comparator

/**
 * The chains are combined with + into a new list for each comparator. The two name comparators get
 * COMMON_SORT_CHAIN alone as their base chain and SORT_BY_NAME_CHAIN as a separate name chain. The
 * other six append their single field handler to the common handlers and pass no name chain.
 */
object FileObjectCollator {
    // 与排序类型无关的公共排序: 特殊置顶, 文件夹或合集
    private val COMMON_SORT_CHAIN: List<AbstractBaseSortHandler> = listOf(
        SpecialToTopSortHandler(),
        FolderOrCompilationSortHandler()
    )

    // 按名称排序
    private val SORT_BY_NAME_CHAIN: List<AbstractNameSortHandler> = listOf(
        DigitSortHandler(),
        ChineseCharacterSortHandler(),
        LetterSortHandler(),
        OtherSymbolSortHandler()
    )

    // 按创建时间排序
    private val SORT_BY_CREATE_AT_CHAIN: List<CreateAtSortHandler> = listOf(CreateAtSortHandler())

    // 按更新时间排序
    private val SORT_BY_UPDATE_AT_CHAIN: List<UpdateAtSortHandler> = listOf(UpdateAtSortHandler())

    // 按大小排序
    private val SORT_BY_SIZE_CHAIN: List<SizeSortHandler> = listOf(SizeSortHandler())

    // 0-9 > 中文拼音 > A-Z >其他字符
    private val SORT_BY_NAME_ASC = createComparator(
        true,
        COMMON_SORT_CHAIN,
        SORT_BY_NAME_CHAIN
    )

    // Z-A > 中文拼音 > 9-0
    private val SORT_BY_NAME_DESC = createComparator(
        false,
        COMMON_SORT_CHAIN,
        SORT_BY_NAME_CHAIN
    )

    // 创建时间小 > 创建时间大
    private val SORT_BY_CREATE_AT_ASC = createComparator(
        true,
        COMMON_SORT_CHAIN + SORT_BY_CREATE_AT_CHAIN
    )

    // 创建时间大 > 创建时间小
    private val SORT_BY_CREATE_AT_DESC = createComparator(
        false,
        COMMON_SORT_CHAIN + SORT_BY_CREATE_AT_CHAIN
    )

    // 更新时间小 > 更新时间大
    private val SORT_BY_UPDATE_TIME_ASC = createComparator(
        true,
        COMMON_SORT_CHAIN + SORT_BY_UPDATE_AT_CHAIN
    )

    // 更新时间大 > 更新时间小
    private val SORT_BY_UPDATE_TIME_DESC = createComparator(
        false,
        COMMON_SORT_CHAIN + SORT_BY_UPDATE_AT_CHAIN
    )

    // 大小小 > 大小大
    private val SORT_BY_FILE_SIZE_ASC = createComparator(
        true,
        COMMON_SORT_CHAIN + SORT_BY_SIZE_CHAIN
    )

    // 大小大 > 大小小
    private val SORT_BY_FILE_SIZE_DESC = createComparator(
        false,
        COMMON_SORT_CHAIN + SORT_BY_SIZE_CHAIN
    )

    // 本次排序是否强制混合排序, 比较时传给 SortHandleRequest
    private var mForceMixSort = false

    /**
     * @param fileList        待排序的文件列表
     * @param documentSortType 排序类型
     * @param forceMixSort    文件数大于1000时是否强制排序(混合文件夹文件排序)
     */
    fun sort(
        fileList: List<SortableFileObject>,
        documentSortType: DocumentSortType,
        forceMixSort: Boolean = false
    ) {
        // A list of zero or one element is already in order.
        if (fileList.isEmpty() || fileList.size == 1) {
            return
        }
        // Lists over 1000 items stay in their incoming order unless forceMixSort is set. A list of
        // exactly 1000 is still sorted.
        if (fileList.size > 1000 && !forceMixSort) {
            return
        }
        // This must be written before sorting, because every comparator reads mForceMixSort on
        // each compare call rather than capturing it. It keeps this value until the next call that
        // gets past the size checks.
        mForceMixSort = forceMixSort
        // Only the name, create, update and size types have comparators. SUBSCRIPTION_AT,
        // BROWSE_COUNT and SAVE_COUNT entries fall to name ascending.
        val comparator: Comparator<SortableFileObject> = when (documentSortType) {
            DocumentSortType.CREATE_AT_ASC -> SORT_BY_CREATE_AT_ASC
            DocumentSortType.CREATE_AT_DESC -> SORT_BY_CREATE_AT_DESC
            DocumentSortType.UPDATE_AT_ASC -> SORT_BY_UPDATE_TIME_ASC
            DocumentSortType.UPDATE_AT_DESC -> SORT_BY_UPDATE_TIME_DESC
            DocumentSortType.FILE_SIZE_ASC -> SORT_BY_FILE_SIZE_ASC
            DocumentSortType.FILE_SIZE_DESC -> SORT_BY_FILE_SIZE_DESC
            DocumentSortType.FILE_NAME_DESC -> SORT_BY_NAME_DESC
            DocumentSortType.FILE_NAME_ASC -> SORT_BY_NAME_ASC
            else -> SORT_BY_NAME_ASC
        }
        // Any exception from the comparator or the list is reported with the sort type and flag,
        // then swallowed. An example is UnsupportedOperationException from a list that cannot be
        // modified. The caller gets no sign that the list may be unsorted.
        try {
            // Reorders fileList itself, so the caller sees the result in the same list object.
            // Collections.sort is stable, so pairs the comparator calls equal keep their input
            // order.
            Collections.sort(fileList, comparator)
        } catch (e: Exception) {
            HolmesUtil.realTimeReport(
                HolmesRealTimeReportInfo.createCodeException(
                    mapOf(
                        "method" to "fileSort",
                        "reason" to e.message.orEmpty(),
                        "message" to "documentSortType: ${documentSortType.value}, forceMixSort: $forceMixSort"
                    )
                )
            )
        }
    }

    /**
     * 创建排序规则: 根据升降规则,按名称排序规则处理链,按创建时间排序规则处理链,按更新时间排序规则处理链,按大小排序规则处理链
     * 创建一个 nameFlow时,要用到 nameSortChain,其余情况下不用
     */
    private fun createComparator(
        isAsc: Boolean,
        baseSortChain: List<BaseSortHandler>,
        nameSortChain: List<BaseSortHandler> = emptyList(),
    ) = object : Comparator<SortableFileObject> {
        // Builds a fresh SortHandleRequest for each comparison, holding both objects, the
        // direction and the current mForceMixSort. Either object may be null.
        override fun compare(sortFileObjectOne: SortableFileObject?, sortFileObjectOther: SortableFileObject?): Int {
            // True only for the two name comparators, since only they pass a non-empty
            // nameSortChain.
            val needChineseSort = nameSortChain.isNotEmpty()
            val sortHandleRequest = SortHandleRequest()
            sortHandleRequest.sortFileObjectOne = sortFileObjectOne
            sortHandleRequest.sortFileObjectOther = sortFileObjectOther
            sortHandleRequest.isAsc = isAsc
            sortHandleRequest.forceMixSort = mForceMixSort
            // 有name字段才需要处理
            if (needChineseSort) {
                // Names are computed only when a name chain will run. A null object or a blank
                // name gives "", and long names are cut by limitFileNameLength.
                sortHandleRequest.sortNameOne = FileNameSortUtil.limitFileNameLength(sortFileObjectOne?.getSortName())
                sortHandleRequest.sortNameOther = FileNameSortUtil.limitFileNameLength(sortFileObjectOther?.getSortName())
            }
            // 与条件无关的处理链
            val commonCompare = SortChainHelper.commonSort(sortHandleRequest, baseSortChain)
            // A nonzero result from the base chain decides the order. Name handlers therefore run
            // only for pairs the base chain treats as equal.
            if (commonCompare != 0) {
                return commonCompare
            }
            // others, 名字放到最后再处理
            return if (needChineseSort) {
                SortChainHelper.nameSort(sortHandleRequest, nameSortChain)
            } else {
                // Without a name chain, a tie on the base chain is final, and the stable sort
                // keeps the two items in input order.
                0
            }
        }
    }
}
