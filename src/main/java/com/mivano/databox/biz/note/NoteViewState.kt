/*
 * Holds the notes list's sort field, sort direction and display mode, with constants for the
 * allowed values. NoteSettings saves and restores it as JSON with Gson.
 */
package com.mivano.databox.biz.note

class NoteViewState {

    /**
     * orderBy takes a SORT_ value, sortDirection a DIRECTION_ value, and viewType a VIEW_TYPE_
     * value.
     */
    companion object {
        // 标题排序
        const val SORT_TITLE = 0

        // 创建时间
        const val SORT_CREATE = 1

        // 修改时间
        const val SORT_UPDATE = 2

        // 正序
        const val DIRECTION_ASC = "asc"

        // 逆序
        const val DIRECTION_DESC = "desc"

        // 卡片式展示
        const val VIEW_TYPE_CARD = "card"

        // 列表式展示
        const val VIEW_TYPE_LIST = "list"
    }

    /**
     * 排序
     */
    var orderBy: Int = SORT_UPDATE

    /**
     * 排序方向，正序asc，逆序desc
     */
    var sortDirection: String = DIRECTION_DESC

    /**
     * 展示方式，卡片式或列表式
     */
    var viewType: String = VIEW_TYPE_CARD

}
