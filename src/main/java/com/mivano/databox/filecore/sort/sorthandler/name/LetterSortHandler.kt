/*
 * Compares two letters without regard to case and puts an uppercase letter before its lowercase
 * form. A pair that is not two letters gives a tie with the index unchanged.
 */
package com.mivano.databox.filecore.sort.sorthandler.name

import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

class LetterSortHandler : AbstractNameSortHandler() {

    override fun getNameSortResult(chOne: Char, chOther: Char, nameOne: String, nameOther: String, startIndex: Int): SortHandleResult {

        if (chOne.isLetter() && chOther.isLetter()) {
            val sortResult = when {
                // For the same letter, 'A' vs 'a' gives -1, 'a' vs 'A' gives 1, and any other pair
                // gives 0.
                chOne.lowercaseChar() == chOther.lowercaseChar() -> {
                    when {
                        chOne.isUpperCase() && chOther.isLowerCase() -> -1
                        chOne.isLowerCase() && chOther.isUpperCase() -> 1
                        else -> 0
                    }
                }

                // Different letters are compared by their lowercased codes. 'B' vs 'a' gives 'b' -
                // 'a' = 1, so the result is 1.
                chOne.lowercaseChar() - chOther.lowercaseChar() <= 0 -> -1
                else -> 1
            }
            return SortHandleResult().apply {
                this.sortResult = sortResult;
                this.nextSortIndex = startIndex + 1;
            }

        } else {
            return SortHandleResult().apply {
                this.sortResult = 0;
                this.nextSortIndex = startIndex;
            }
        }
    }
}
