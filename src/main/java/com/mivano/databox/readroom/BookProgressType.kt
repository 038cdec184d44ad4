/*
 * Lists the reading-progress filters, each pairing a title string resource with the filter code it
 * sends.
 */
package com.mivano.databox.readroom

import androidx.annotation.StringRes

enum class BookProgressType(
    @StringRes
    val titleResId: Int,
    val filterType: String
) {
    All(
        titleResId = R.string.e_bookshelf_read_type_all,
        filterType = "ALL"
    ),
    NOT_READ(
        titleResId = R.string.e_bookshelf_read_type_no,
        filterType = "NOT_READ"
    ),
    READING(
        titleResId = R.string.e_bookshelf_read_type_reading,
        filterType = "READING"
    ),
    FINISHED(
        titleResId = R.string.e_bookshelf_read_type_finish,
        filterType = "FINISHED"
    );

    /**
     * RADIO_BUTTON_LIST orders the options All, READING, FINISHED, NOT_READ, which differs from
     * the declaration order, so use this list rather than values() for that order.
     */
    companion object {
        /**
         * 单选按钮
         */
        val RADIO_BUTTON_LIST = listOf(
            All,
            READING,
            FINISHED,
            NOT_READ
        )
    }
}
