/*
 * Compares two file names for sorting. Null or empty names sort after non-empty ones, and a
 * descending request is served by swapping the two names. The character pair at the request's
 * start index goes to getNameSortResult, which subclasses override for one kind of character. A
 * result that keeps nextSortIndex at startIndex means the position was not handled, while a larger
 * index means it was consumed.
 */
package com.mivano.databox.filecore.sort.sorthandler.name

import com.mivano.common.log.holmes.HolmesRealTimeReportInfo
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.databox.filecore.sort.sorthandler.AbstractBaseSortHandler
import com.mivano.databox.filecore.sort.sorthandler.SortHandleRequest
import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

// 名称排序基础类，主要是查检排序方式， 具体的业务逻辑由具体的子类实现
abstract class AbstractNameSortHandler : AbstractBaseSortHandler() {

    /**
     * The empty checks run before the isAsc swap, so an empty name sorts last even in descending
     * order: one="" and other="a" gives 1, and one="a" and other="" gives -1.
     */
    override fun handle(request: SortHandleRequest): SortHandleResult {
        return if (request.sortNameOne.isNullOrEmpty()) {
            if (request.sortNameOther.isNullOrEmpty()) {
                SortHandleResult().apply { sortResult = 0 }
            } else {
                SortHandleResult().apply { sortResult = 1 }
            }
        } else {
            if (request.sortNameOther.isNullOrEmpty()) {
                SortHandleResult().apply { sortResult = -1 }
            } else {
                sortSortableFileObjects(request)
            }
        }
    }

    override fun sortSortableFileObjects(request: SortHandleRequest): SortHandleResult {
        val nameOne: String?
        val nameOther: String?
        if (request.isAsc) {
            nameOne = request.sortNameOne
            nameOther = request.sortNameOther
        } else {
            nameOne = request.sortNameOther
            nameOther = request.sortNameOne
        }
        val startIndex = request.startSortIndex
        if (nameOne.isNullOrEmpty() || nameOther.isNullOrEmpty()) {
            return SortHandleResult().apply {
                sortResult = 0
            }
        } else {
            val length = minOf(nameOne.length, nameOther.length)
            // An index at or past the end of the shorter name gives a tie and leaves the index
            // unchanged. For "ab" vs "abc" at index 2 the length is 2, so the else branch is
            // taken.
            if (startIndex in 0 until length) {
                val chOne = nameOne[startIndex]
                val chOther = nameOther[startIndex]

                return try {
                    getNameSortResult(chOne, chOther, nameOne, nameOther, startIndex)
                } catch (e: Exception) {
                    HolmesUtil.realTimeReport(HolmesRealTimeReportInfo.createCodeException(
                        mapOf<String, String?>(
                            "method" to "nameSort",
                            "message" to "chOne: $chOne, chOther: $chOther, nameOne: $nameOne, nameOther: $nameOther, startIndex: $startIndex",
                        )
                    ))
                    // A comparison that throws is reported, then counts as a tie and still moves
                    // past one character.
                    SortHandleResult().apply {
                        sortResult = 0
                        nextSortIndex = startIndex + 1
                    }
                }

            } else {
                return SortHandleResult().apply {
                    sortResult = 0
                    nextSortIndex = startIndex
                }
            }
        }
    }

    /**
     * By default the pair counts as equal, and the index moves past it.
     */
    open fun getNameSortResult(chOne: Char, chOther: Char, nameOne: String, nameOther: String, startIndex: Int): SortHandleResult {
        return SortHandleResult().apply {
            sortResult = 0
            nextSortIndex = startIndex + 1
        }
    }

    /**
     * Checks the Unicode block of a single UTF-16 char against the listed CJK blocks. Any other
     * block gives false, and so does null, which the lookup returns for chars outside every
     * defined block.
     */
    fun isChineseCharacter(ch: Char): Boolean {
        val ub: Character.UnicodeBlock? = Character.UnicodeBlock.of(ch)

        return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub === Character.UnicodeBlock.CJK_COMPATIBILITY ||
                ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C ||
                ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D
    }


}
