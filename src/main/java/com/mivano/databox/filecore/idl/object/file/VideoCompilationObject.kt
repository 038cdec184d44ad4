/*
 * Video room object for a compilation, which adds a video count string and a sub-category to
 * AbsVideoRoomObject. parse fills the base fields first and then copies videoNums from the
 * FileModel. parse leaves subCategory untouched, so callers must assign it themselves. getFileId
 * falls back to compilationId when the base id is null. Every accessor first offers its call to
 * the surgeon hook.
 */
package com.mivano.databox.filecore.idl.`object`.file

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.idl.model.FileModel

class VideoCompilationObject : AbsVideoRoomObject() {
    var videoNums: String? = null
        get() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-1595522095")) {
                return surgeon!!.`surgeon$dispatch`("-1595522095", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "113217733")) {
                surgeon!!.`surgeon$dispatch`("113217733", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    var subCategory: String? = null
        get() {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "-558576665")) {
                return surgeon!!.`surgeon$dispatch`("-558576665", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            val surgeon = surgeonFlag
            if (InstrumentAPI.support(surgeon, "1859008623")) {
                surgeon!!.`surgeon$dispatch`("1859008623", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    override fun getFileId(): String? {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "2035157892")) {
            return surgeon!!.`surgeon$dispatch`(
                "2035157892",
                arrayOf<Any?>(this)
            ) as String?
        }
        val fileId = super.getFileId()
        // Only null triggers the fallback, and an empty base id is returned as is. For example, a
        // null base id with compilationId "c1" returns "c1".
        return fileId ?: compilationId
    }

    override fun parse(fileModel: FileModel?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "-1920989314")) {
            surgeon!!.`surgeon$dispatch`("-1920989314", arrayOf<Any?>(this, fileModel))
            return
        }
        super.parse(fileModel)
        // Goes through the videoNums setter after super.parse. A null fileModel sets videoNums to
        // null.
        videoNums = fileModel?.videoNums
    }

    companion object {
        // Hotfix hook; when set, calls may be dispatched to a patch
        private var surgeonFlag: ISurgeon? = null
    }
}
