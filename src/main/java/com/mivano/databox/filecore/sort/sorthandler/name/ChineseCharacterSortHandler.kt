/*
 * Orders a character pair when at least one of the two is a CJK character. Two CJK characters are
 * compared by the shared Chinese collator, and a lone CJK character sorts after the other one; in
 * both cases the index advances by one.
 */
package com.mivano.databox.filecore.sort.sorthandler.name

import com.mivano.databox.filecore.sort.FileNameSortUtil
import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

class ChineseCharacterSortHandler : AbstractNameSortHandler() {
    override fun getNameSortResult(
        chOne: Char,
        chOther: Char,
        nameOne: String,
        nameOther: String,
        startIndex: Int
    ): SortHandleResult {
        val chineseCharOneResult = isChineseCharacter(chOne)
        val chineseCharOtherResult = isChineseCharacter(chOther)
        var nextSortIndex = startIndex;
        var sortResult = 0;
        // With no CJK character in the pair, the result is a tie and the index stays unchanged.
        // For '张' vs 'a' the result is 1.
        if (chineseCharOtherResult == true || chineseCharOneResult == true) {
            nextSortIndex += 1;
            sortResult = if (chineseCharOneResult == true && chineseCharOtherResult == true) {
                FileNameSortUtil.chineseCollator.compare(
                    chOne.toString(),
                    chOther.toString()
                )
            } else if (chineseCharOneResult) {
                1
            } else {
                -1
            }
        }
        return SortHandleResult().apply {
            this.sortResult = sortResult
            this.nextSortIndex = nextSortIndex
        }
    }
}
