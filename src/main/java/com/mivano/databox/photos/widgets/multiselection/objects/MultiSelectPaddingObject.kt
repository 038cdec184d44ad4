/*
 * A filler row that carries no data and reports TYPE_PADDING, unless this class's companion hook
 * accepts the call id and provides the Int itself.
 */
package com.mivano.databox.photos.widgets.multiselection.objects

class MultiSelectPaddingObject : AbstractMultiSelectionItemObject() {

    companion object {

        @Transient
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null;
    }

    override fun getItemType(): Int {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`,
                "908321041")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("908321041",
                arrayOf<Any>(this)) as Int
        }
        return TYPE_PADDING
    }
}
