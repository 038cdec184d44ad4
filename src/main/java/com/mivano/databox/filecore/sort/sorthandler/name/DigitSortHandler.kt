/*
 * Compares runs of digits as whole numbers, so names sort naturally. When both characters are
 * digits, the digit run of each name is cut out, compareNumberStrings orders them and the index
 * jumps past the longer run.
 */
package com.mivano.databox.filecore.sort.sorthandler.name

import com.mivano.databox.filecore.sort.sorthandler.SortHandleResult

class DigitSortHandler : AbstractNameSortHandler() {

    override fun getNameSortResult(
        chOne: Char,
        chOther: Char,
        nameOne: String,
        nameOther: String,
        startIndex: Int
    ): SortHandleResult {
        if (chOne.isDigit() && chOther.isDigit()) {
            var i = startIndex
            while (i < nameOne.length && nameOne[i].isDigit()) {
                i++
            }
            var j = startIndex
            while (j < nameOther.length && nameOther[j].isDigit()) {
                j++
            }
            val subStrOne = nameOne.substring(startIndex, i)
            val subStrOther = nameOther.substring(startIndex, j)
            val sortResult = compareNumberStrings(subStrOne, subStrOther)
            return SortHandleResult().apply {
                this.sortResult = sortResult;
                // A tie only happens for identical runs, so i equals j then. For "file10" vs
                // "file9" from index 4, the runs "10" and "9" give 1 and the next index is 6.
                this.nextSortIndex = maxOf(i, j);
            }
        } else {
            return SortHandleResult().apply {
                this.sortResult = 0;
                this.nextSortIndex = startIndex;
            }
        }

    }

    /**
     * Leading zeros are skipped first. Then the longer significant part is the larger number, and
     * equal lengths are compared digit by digit from the left.
     */
    fun compareNumberStrings(num1: String, num2: String): Int {
        val zeroIndex1: Int = findFirstNonZeroIndex(num1)
        val zeroIndex2: Int = findFirstNonZeroIndex(num2)

        val len1: Int = num1.length - zeroIndex1
        val len2: Int = num2.length - zeroIndex2

        if (len1 < len2) {
            return -1
        } else if (len1 > len2) {
            return 1
        } else {
            for (i in 0 until len1) {
                val c1 = num1[zeroIndex1 + i]
                val c2 = num2[zeroIndex2 + i]
                if (c1 < c2) {
                    return -1
                } else if (c1 > c2) {
                    return 1
                }
            }
            // Equal values are split by their leading zeros, with more zeros sorting first. "007"
            // vs "7" gives -1, and "000" vs "0" gives -1.
            return zeroIndex2.compareTo(zeroIndex1)
        }
    }

    fun findFirstNonZeroIndex(num: String): Int {
        var i = 0
        while (i < num.length && num[i] == '0') {
            i++
        }
        return i
    }
}
