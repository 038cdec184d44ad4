/*
 * A group header row holding a title, an optional list of the item rows under it and a count of
 * how many of them are selected, with TYPE_TITLE as its type code. The count is a plain stored
 * value that nothing here updates when an item's isSelected changes, so callers must keep
 * selectedItemsCount in step with items themselves; isAllItemsSelected compares the two. Every
 * accessor consults this class's companion hook before the backing field.
 */
package com.mivano.databox.photos.widgets.multiselection.objects

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

open class MultiSelectTitleObject<T>(
    title: String,
    items: List<MultiSelectItemObject<T>>?
) : AbstractMultiSelectionItemObject() {

    companion object {

        @Transient
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null;
    }

    val title: String = title
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1053983520")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1053983520",
                    arrayOf<Any>(this)) as String
            }
            return field
        }

    var items: List<MultiSelectItemObject<T>>? = items
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-975657489")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-975657489",
                    arrayOf<Any>(this)) as List<MultiSelectItemObject<T>>?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "2143483733")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("2143483733",
                    arrayOf<Any?>(this, value))
                return
            }
            // Replacing the list leaves selectedItemsCount as it was, so reset the count alongside
            // it.
            field = value
        }

    var selectedItemsCount: Int = 0
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-295738309")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-295738309",
                    arrayOf<Any>(this)) as Int
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "265368519")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("265368519",
                    arrayOf<Any>(this, value))
                return
            }
            field = value
        }

    fun isAllItemsSelected(): Boolean {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`,
                "1767722306")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("1767722306",
                arrayOf<Any>(this)) as Boolean
        }
        // A null list gives false even when the count is 0. With 3 items and a count of 3 the
        // result is true, and an empty list with a count of 0 also counts as all selected.
        return items != null && selectedItemsCount == items!!.size
    }

    override fun getItemType(): Int {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`,
                "-4432168")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-4432168",
                arrayOf<Any>(this)) as Int
        }
        return TYPE_TITLE
    }
}
