/*
 * Puts symbols before every other character. A symbol here is any character that is not a letter,
 * a digit or a CJK character. When both or neither are symbols, the shared Chinese collator
 * decides.
 */
package com.mivano.databox.filecore.sort.sorthandler.name

import com.mivano.databox.filecore.sort.FileNameSortUtil
import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

class OtherSymbolSortHandler : AbstractNameSortHandler() {
    override fun getNameSortResult(
        chOne: Char,
        chOther: Char,
        nameOne: String,
        nameOther: String,
        startIndex: Int
    ): SortHandleResult {
        val isOtherSymbolOne: Boolean =
            !(chOne.isLetterOrDigit() || isChineseCharacter(chOne))
        val isOtherSymbolOther: Boolean =
            !(chOther.isLetterOrDigit() || isChineseCharacter(chOther))

        val sortResult:Int = if (isOtherSymbolOne && !isOtherSymbolOther) {
            -1 // 特殊符号排在字母、数字和汉字之前
        } else if (!isOtherSymbolOne && isOtherSymbolOther) {
            1 // 字母、数字和汉字排在特殊符号之后
        } else {
            // 都是特殊符号或都是字母、数字和汉字，按照中文排序规则比较大小
            FileNameSortUtil.chineseCollator.compare(
                chOne.toString(),
                chOther.toString()
            )
        }
        // Unlike the other name handlers, this one never leaves nextSortIndex at startIndex, even
        // for two letters or two digits.
        return SortHandleResult().apply {
            this.sortResult = sortResult
            this.nextSortIndex = startIndex + 1
        }
    }
}
