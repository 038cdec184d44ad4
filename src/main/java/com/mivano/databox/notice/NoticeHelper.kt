package com.mivano.databox.notice

/**
 * 通知管理工具
 */
object NoticeHelper {

    /**
     * Builds a notice id from the type and the non-empty contents.
     */
    @JvmStatic
    fun makeNoticeId(type: String, vararg contents: String?): String {
        val list = contents.filter { !it.isNullOrEmpty() }
        if (list.isEmpty()) {
            return type
        }
        // Items join with ", " after the prefix, so ("t", "a", null, "b") gives "t:a, b".
        return list.joinToString(prefix = "$type:") { it!! }
    }
}
