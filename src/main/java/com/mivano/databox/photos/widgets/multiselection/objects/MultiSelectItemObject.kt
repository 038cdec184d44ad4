/*
 * A selectable row holding a value of type T and an optional back reference to the
 * MultiSelectTitleObject that groups it, with TYPE_ITEM as its type code. data is fixed at
 * construction, titleObj can be reassigned, and itemKey is left for subclasses to supply. Each
 * accessor goes to this class's own companion hook first when support accepts its call id, and
 * falls back to the backing field only otherwise.
 */
package com.mivano.databox.photos.widgets.multiselection.objects

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * Selectable row that carries data of type T and an optional link to its title row. Subclasses
 * supply the key through itemKey.
 */
abstract class MultiSelectItemObject<T>(
    data: T,
    titleObj: MultiSelectTitleObject<T>?
) : AbstractMultiSelectionItemObject() {

    companion object {

        @Transient
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null;
    }

    val data: T = data
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1087654853")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("1087654853",
                    arrayOf<Any>(this)) as T
            }
            return field
        }

    var titleObj: MultiSelectTitleObject<T>? = titleObj
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-94134522")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-94134522",
                    arrayOf<Any>(this)) as MultiSelectTitleObject<T>?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-936083598")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-936083598",
                    arrayOf<Any?>(this, value))
                return
            }
            // Setting the link is only a reference change: it neither adds this row to the title's
            // items list nor adjusts that title's selectedItemsCount.
            field = value
        }

    abstract val itemKey: String

    override fun getItemType(): Int {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`,
                "2142445021")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("2142445021",
                arrayOf<Any>(this)) as Int
        }
        return TYPE_ITEM
    }

}
