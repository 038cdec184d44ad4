/*
 * A row with no fields of its own that reports TYPE_HEADER as its type code, except when this
 * class's companion hook claims the call id and answers in its place.
 */
package com.mivano.databox.photos.widgets.multiselection.objects

class HeaderItemObject : AbstractMultiSelectionItemObject() {

    companion object {

        @Transient
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null;
    }

    override fun getItemType(): Int {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`,
                "190635669")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("190635669",
                arrayOf<Any>(this)) as Int
        }
        return TYPE_HEADER
    }
}
