/*
 * Base type for list rows; subclasses return one of these constants to choose how a row is drawn.
 */
package com.mivano.databox.channelbackup.mybackdevice.model

abstract class ListItem {
    companion object {
        const val VIEW_TYPE_CARD = 0
        const val VIEW_TYPE_SECTION_HEADER = 1
        const val VIEW_TYPE_DEVICE_EMPTY = 2


    }

    abstract fun getViewType(): Int
}
