/*
 * Wraps one non-null AppInfoModel in a serializable holder. Its single accessor goes through
 * `$surgeonFlag` when InstrumentAPI.support accepts the key, and otherwise returns the stored
 * model.
 */
package com.mivano.databox.mine.service.idl.appList

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class AppInfoItem(
    appInfo: AppInfoModel
) : Serializable {
    /**
     * Fixed at construction; with no equals override, two items compare by identity.
     */
    private val _appInfo: AppInfoModel = appInfo

    val appInfo: AppInfoModel
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "176892621")) {
                return (`$surgeonFlag`!!.`surgeon$dispatch`("176892621", arrayOf(this)) as AppInfoModel)
            }
            return _appInfo
        }

    companion object {
        // Hot-patch hook; when set, member calls are dispatched through it.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
