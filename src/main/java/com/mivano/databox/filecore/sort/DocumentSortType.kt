/*
 * Maps each sort option to its lower-case "field direction" string and back. fromValue turns a
 * string into an entry, isAsc reports the direction, and getDocumentSortTypePair splits an entry
 * into a field name and an upper-case ASC/DESC pair built from the companion constants.
 */
package com.mivano.databox.filecore.sort

import android.text.TextUtils
import kotlin.jvm.JvmStatic

/**
 * value is the lower-case string that fromValue matches against. The pair from
 * getDocumentSortTypePair uses upper-case "ASC"/"DESC" instead, so the two forms cannot be swapped
 * for each other.
 */
enum class DocumentSortType(val value: String) {

    FILE_NAME_ASC("name asc"), // 升序
    FILE_NAME_DESC("name desc"), // 降序
    CREATE_AT_ASC("created_at asc"), // 升序
    CREATE_AT_DESC("created_at desc"), // 降序
    UPDATE_AT_ASC("updated_at asc"), // 升序
    UPDATE_AT_DESC("updated_at desc"), // 降序
    FILE_SIZE_ASC("size asc"), // 升序
    FILE_SIZE_DESC("size desc"), // 降序

    /**
     * 1.SUBSCRIPTION_AT 订阅时间
     * 2.BROWSE_COUNT 浏览量
     * 3.SAVE_COUNT 保存量
     */
    SUBSCRIPTION_AT_ASC("subscription_at asc"),
    SUBSCRIPTION_AT_DESC("subscription_at desc"),
    BROWSE_COUNT_ASC("browse_count asc"),
    BROWSE_COUNT_DESC("browse_count desc"),
    SAVE_COUNT_ASC("save_count asc"),
    SAVE_COUNT_DESC("save_count desc"),
    ;

    companion object {

        /**
         * Only the seven *_ASC entries return true. Every DESC entry, and null, returns false.
         */
        fun isAsc(sortType: DocumentSortType?): Boolean {
            return when (sortType) {
                FILE_NAME_ASC,
                CREATE_AT_ASC,
                UPDATE_AT_ASC,
                FILE_SIZE_ASC,
                SUBSCRIPTION_AT_ASC,
                BROWSE_COUNT_ASC,
                SAVE_COUNT_ASC -> {
                    true
                }

                else -> {
                    false
                }
            }
        }

        /**
         * Scans every entry and keeps the one whose value equals the input exactly, including
         * case. Null, or a string such as "name ASC" that differs only in case, matches nothing
         * and yields defaultSoreType, which is FILE_NAME_ASC when not given.
         */
        @JvmStatic
        fun fromValue(value: String?, defaultSoreType: DocumentSortType = FILE_NAME_ASC): DocumentSortType {
            var sortType = defaultSoreType
            for (item in values()) {
                if (TextUtils.equals(item.value, value)) {
                    sortType = item
                }
            }
            return sortType
        }

        /**
         * These direction and field constants build the pairs below. Each field name repeats the
         * first word of the matching entry's value, but the directions are upper-case here.
         */
        const val TYPE_ASC = "ASC"
        const val TYPE_DESC = "DESC"
        const val TYPE_FOLDER = "folder"
        const val TYPE_FILE = "file"
        const val TYPE_NAME = "name"
        const val TYPE_CREATED_AT = "created_at"
        const val TYPE_UPDATED_AT = "updated_at"
        const val TYPE_SIZE = "size"
        const val TYPE_SUBSCRIPTION_AT = "subscription_at"
        const val TYPE_BROWSE_COUNT = "browse_count"
        const val TYPE_SAVE_COUNT = "save_count"

        /**
         * 返回排序字段与排序方向(ASC/DESC)
         */
        @JvmStatic
        fun getDocumentSortTypePair(documentSortType: DocumentSortType?) = when (documentSortType) {
            // Null falls to the else branch, so it gets the same (name, ASC) pair as
            // FILE_NAME_ASC. For example, BROWSE_COUNT_DESC gives (browse_count, DESC).
            CREATE_AT_ASC -> Pair(TYPE_CREATED_AT, TYPE_ASC)
            CREATE_AT_DESC -> Pair(TYPE_CREATED_AT, TYPE_DESC)

            UPDATE_AT_ASC -> Pair(TYPE_UPDATED_AT, TYPE_ASC)
            UPDATE_AT_DESC -> Pair(TYPE_UPDATED_AT, TYPE_DESC)

            FILE_SIZE_ASC -> Pair(TYPE_SIZE, TYPE_ASC)
            FILE_SIZE_DESC -> Pair(TYPE_SIZE, TYPE_DESC)

            SUBSCRIPTION_AT_ASC -> Pair(TYPE_SUBSCRIPTION_AT, TYPE_ASC)
            SUBSCRIPTION_AT_DESC -> Pair(TYPE_SUBSCRIPTION_AT, TYPE_DESC)

            BROWSE_COUNT_ASC -> Pair(TYPE_BROWSE_COUNT, TYPE_ASC)
            BROWSE_COUNT_DESC -> Pair(TYPE_BROWSE_COUNT, TYPE_DESC)

            SAVE_COUNT_ASC -> Pair(TYPE_SAVE_COUNT, TYPE_ASC)
            SAVE_COUNT_DESC -> Pair(TYPE_SAVE_COUNT, TYPE_DESC)

            FILE_NAME_DESC -> Pair(TYPE_NAME, TYPE_DESC)
            FILE_NAME_ASC -> Pair(TYPE_NAME, TYPE_ASC)
            else -> Pair(TYPE_NAME, TYPE_ASC) // 默认升序
        }
    }
}
