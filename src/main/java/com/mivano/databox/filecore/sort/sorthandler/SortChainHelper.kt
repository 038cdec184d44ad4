/*
 * Runs ordered lists of BaseSortHandler as comparison chains for two files and returns -1, 0 or 1
 * following the constants below. commonSort returns the first non-equal result from its handlers.
 * nameSort loops over the names' positions, and handlers may advance the request's startSortIndex
 * between passes. When every pass stays equal, nameSort hands off to finalNameSort, which breaks
 * ties by name length and then by UpdateAtSortHandler with isAsc forced to false. The request's
 * startSortIndex and isAsc are changed along the way, and the caller sees the request in that
 * modified state afterwards.
 */
package com.mivano.databox.filecore.sort.sorthandler

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.sort.sorthandler.common.UpdateAtSortHandler
import kotlin.math.min

/**
 * 责任链排序辅助类
 */
object SortChainHelper {
    /**
     * Sign convention used by every handler result: negative puts the first object earlier,
     * positive puts the second earlier.
     */
    const val SORT_RESULT_ONE_BEFORE_OTHER = -1
    const val SORT_RESULT_EQUAL = 0
    const val SORT_RESULT_OTHER_BEFORE_ONE = 1
    fun nameSort(
        sortHandleRequest: SortHandleRequest,
        nameSortHandlers: List<BaseSortHandler>,
    ): Int {
        if (InstrumentAPI.support(
                `$surgeonFlag`,
                "1599718178"
            )
        ) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "1599718178",
                arrayOf(this, sortHandleRequest, nameSortHandlers)
            ) as Int
        }
        // An empty handler list reports equal at once and skips the length tie-break in
        // finalNameSort.
        if (nameSortHandlers.isEmpty()) return 0
        var sortResult = 0
        // Null names count as length 0, so if either name is null or empty the loop is skipped and
        // finalNameSort decides.
        val minLength =
            min((sortHandleRequest.sortNameOne?.length ?: 0), (sortHandleRequest.sortNameOther?.length ?: 0))
        var i = 0
        // Runs at most minLength passes; for example, names "ab" and "abc" allow at most 2 passes,
        // and the loop stops early at the first non-equal result.
        while (i < minLength) {
            for (handler in nameSortHandlers) {
                sortResult = handler.handle(sortHandleRequest).sortResult
                // nextSortIndex comes from a second handle call on the same request state, because
                // startSortIndex is only updated after both calls.
                val nextSortIndex = handler.handle(sortHandleRequest).nextSortIndex
                if (sortResult != SORT_RESULT_EQUAL) {
                    break
                }
                // A handler that moves the index ends the pass, so the next pass starts again from
                // the first handler at the new position.
                if (sortHandleRequest.startSortIndex != nextSortIndex) {
                    sortHandleRequest.startSortIndex = nextSortIndex
                    break
                }
            }
            if (sortResult != SORT_RESULT_EQUAL) {
                break
            }
            i++
        }
        // Only a full tie across all passes reaches finalNameSort.
        sortResult = if (sortResult == SORT_RESULT_EQUAL) {
            finalNameSort(sortHandleRequest)
        } else {
            sortResult
        }
        return sortResult
    }

    fun finalNameSort(sortHandleRequest: SortHandleRequest): Int {
        if (InstrumentAPI.support(
                `$surgeonFlag`,
                "-434305485"
            )
        ) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-434305485",
                arrayOf(this, sortHandleRequest)
            ) as Int
        }
        // Shorter name sorts first: lengths 2 and 3 give -1, and null names count as 0.
        var sortResult: Int =
            (sortHandleRequest.sortNameOne?.length ?: 0).compareTo(
                (sortHandleRequest.sortNameOther?.length ?: 0)
            )
        if (sortResult != SORT_RESULT_EQUAL) {
            return sortResult
        }
        val abstractBaseSortHandler = UpdateAtSortHandler()
        // Writes false into the caller's request before asking UpdateAtSortHandler, so the flag
        // stays false after this call.
        sortHandleRequest.isAsc = false
        sortResult = abstractBaseSortHandler.handle(sortHandleRequest).sortResult
        return sortResult
    }

    /**
     * 普通排序
     *
     * @param sortHandleRequest      排序内容
     * @param commonSortHandlers 排序处理器
     * @return 排序结果
     */

    fun commonSort(
        sortHandleRequest: SortHandleRequest,
        commonSortHandlers: List<BaseSortHandler>,
    ): Int {
        if (InstrumentAPI.support(
                `$surgeonFlag`,
                "-2088723774"
            )
        ) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-2088723774",
                arrayOf(this, sortHandleRequest, commonSortHandlers)
            ) as Int
        }
        // Handlers are consulted in list order; an empty list falls through to equal.
        for (commonSortHandler in commonSortHandlers) {
            val sortResult = commonSortHandler.handle(sortHandleRequest).sortResult
            if (sortResult != SORT_RESULT_EQUAL) {
                return sortResult
            }
        }
        return SORT_RESULT_EQUAL
    }

    /**
     * Object-wide flag checked at the start of each method.
     */
    @Transient
    private var `$surgeonFlag`: ISurgeon? = null
}
