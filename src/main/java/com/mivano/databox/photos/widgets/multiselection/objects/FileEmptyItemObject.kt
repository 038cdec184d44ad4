/*
 * A row with no data whose getItemType returns TYPE_FILE_EMPTY, unless this class's own companion
 * hook, separate from the base class's, accepts the call id and supplies the Int.
 */
package com.mivano.databox.photos.widgets.multiselection.objects

class FileEmptyItemObject : AbstractMultiSelectionItemObject() {

    companion object {

        @Transient
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null;
    }

    override fun getItemType(): Int {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`,
                "-2035687303")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-2035687303",
                arrayOf<Any>(this)) as Int
        }
        return TYPE_FILE_EMPTY
    }
}
