/*
 * Builds notice ids from a type plus optional content strings.
 */
package com.mivano.databox.main.notice

object NoticeHelper {

    @JvmStatic
    fun makeNoticeId(type: String, vararg contents: String?): String {
        // Nulls and empties are dropped: ("t", null, "x") gives "t:x", and all-empty contents give
        // plain "t".
        return contents.filter {
            !it.isNullOrEmpty()
        }.run {
            if (isEmpty()) {
                type
            } else {
                "$type:${joinToString { it!! }}"
            }
        }
    }
}
