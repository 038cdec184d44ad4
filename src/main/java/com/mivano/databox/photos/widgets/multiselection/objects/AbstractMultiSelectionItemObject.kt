/*
 * Base for the row objects in a multi-selection list: subclasses implement getItemType from
 * MultiItemEntity by returning one of the shared type codes, and every row inherits a selection
 * flag that starts false. isSelected is read and written through accessors that first ask
 * InstrumentAPI.support about the companion hook; when the hook takes a write, the setter returns
 * without touching the field.
 */
package com.mivano.databox.photos.widgets.multiselection.objects

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class AbstractMultiSelectionItemObject : MultiItemEntity {

    companion object {

        // When the hook supports a call id, the accessor hands the call over to it
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null;

        /**
         * Codes that subclasses return from getItemType; since a row exposes its kind only through
         * this Int, each row kind needs its own distinct value.
         */
        const val TYPE_TITLE = 0

        const val TYPE_ITEM = 1

        const val TYPE_PADDING = 2

        const val EXTENDABLE_TYPE = 3
        const val TYPE_FOLDER_HEADER = 4
        const val TYPE_FOLDER_FOOTER = 5
        const val TYPE_FOLDER_CONTENT_HEADER = 6
        const val TYPE_AI = 7
        const val TYPE_HEADER = 8
        const val TYPE_FILE_EMPTY = 9
        const val TYPE_FILE_HIDE = 10

    }

    var isSelected: Boolean = false
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1689802620")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("1689802620",
                    arrayOf<Any>(this)) as Boolean
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1907178148")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1907178148",
                    arrayOf<Any>(this, value))
                return
            }
            field = value
        }

}
