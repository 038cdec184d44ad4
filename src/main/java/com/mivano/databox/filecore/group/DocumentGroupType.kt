/*
 * Lists the ways a file list can be grouped, each with a string value. fromValue maps a string
 * back to its entry and returns NO_GROUP for null or unknown input.
 */
package com.mivano.databox.filecore.group

import android.text.TextUtils

enum class DocumentGroupType(val value: String) {
    NO_GROUP("no_group"), // 不分组
    TIME_GROUP("time_group");// 按时间分组

    companion object {
        @JvmStatic
        fun fromValue(value: String?): DocumentGroupType {
            var type = NO_GROUP
            DocumentGroupType.values().forEach {
                if (TextUtils.equals(it.value, value)) {
                    type = it
                }
            }
            return type
        }
    }
}
