/*
 * A data-less row reporting TYPE_FILE_HIDE from getItemType; when its companion hook supports the
 * call id, the hook's reply is cast to Int and returned instead.
 */
package com.mivano.databox.photos.widgets.multiselection.objects

class FileHideItemObject : AbstractMultiSelectionItemObject() {

    companion object {

        @Transient
        private var `$surgeonFlag`: com.alibaba.surgeon.bridge.ISurgeon? = null;
    }

    override fun getItemType(): Int {
        if (com.alibaba.surgeon.instrument.InstrumentAPI.support(`$surgeonFlag`,
                "-734627418")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-734627418",
                arrayOf<Any>(this)) as Int
        }
        return TYPE_FILE_HIDE
    }
}
