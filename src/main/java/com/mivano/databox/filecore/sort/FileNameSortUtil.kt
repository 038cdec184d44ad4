/*
 * Prepares file names for comparison. limitFileNameLength caps the length and turns null or blank
 * input into "". handleNumInFileName left-pads digit runs shorter than four with zeros, so that
 * for runs of up to four digits, comparing characters one by one matches numeric order.
 * chineseCollator compares text by Chinese-locale rules.
 */
package com.mivano.databox.filecore.sort

import java.text.Collator
import java.util.LinkedList
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * 文件名称相关排序
 */
object FileNameSortUtil {

    /**
     * 中国语言拼音排序
     */
    val chineseCollator: Collator = Collator.getInstance(Locale.CHINA)

    @JvmStatic
    fun limitFileNameLength(originalFileName: String?): String {
        var fileName = originalFileName
        return if (fileName.isNullOrBlank()) {
            ""
        } else {
            // Names over 100 characters keep only their first 99. For example, a 120-character
            // name comes back 99 characters long.
            if (fileName.length > 100) {
                fileName = fileName.substring(0, 99)
            }
            fileName
        }
    }

    /**
     * 文件名称中的数字, 按照顺序排序(同时以4位数对齐, 如果小于4位, 则前面补0)
     */
    @JvmStatic
    fun handleNumInFileName(originalFileName: String): String {
        if (originalFileName.isBlank()) {
            return ""
        }
        val stringBuilder = LinkedList<Char>()
        var currentNumberCount = 0
        run {
            (originalFileName.length - 1 downTo 0).forEach {
                if (originalFileName[it] in '0'..'9') {
                    currentNumberCount++
                } else {
                    // 其它字符直接拼接
                    if (currentNumberCount in 1..3) {
                        val lackZeroCount = 4 - currentNumberCount
                        for (i in 1..lackZeroCount) {
                            stringBuilder.addFirst('0')
                        }
                    }
                    currentNumberCount = 0
                }
                stringBuilder.addFirst(originalFileName[it])
            }
        }
        // Pads a run at the very start of the name, which no earlier non-digit closed: "7x"
        // becomes "0007x". Runs of four or more digits stay unchanged.
        if (currentNumberCount in 1..3) {
            val lackZeroCount = 4 - currentNumberCount
            for (i in 1..lackZeroCount) {
                stringBuilder.addFirst('0')
            }
        }
        return stringBuilder.joinToString(separator = "")
    }
}
