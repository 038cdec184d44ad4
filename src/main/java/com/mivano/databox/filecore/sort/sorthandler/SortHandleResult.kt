/*
 * Carries one handler's answer: the comparison result and the index from which name comparison
 * should continue. Both properties use the same dispatch-or-field accessors as SortHandleRequest
 * and default to 0, so an untouched result reads as equal at index 0.
 */
package com.mivano.databox.filecore.sort.sorthandler

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * 排序结果类
 */
class SortHandleResult {
    /**
     * 比较结果 1 -1 0
     */
    var sortResult: Int = 0
        get() {
            // Read by commonSort, nameSort and finalNameSort; a value of 0 means equal and lets
            // the chain move on to the next handler.
            if (InstrumentAPI.support(`$surgeonFlag`, "-1566096287")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1566096287", arrayOf(this)) as Int
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "2050499681")) {
                `$surgeonFlag`!!.`surgeon$dispatch`(
                    "2050499681",
                    arrayOf(this, value) as Array<Any>
                )
            } else {
                field = value
            }
        }

    /**
     * 可参与排序下一个index
     */
    var nextSortIndex: Int = 0
        get() {
            // nameSort compares this with the request's startSortIndex; if the request is at 3 and
            // a handler leaves this at 0, the two differ, so the index is reset to 0.
            if (InstrumentAPI.support(`$surgeonFlag`, "-796914445")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-796914445", arrayOf(this)) as Int
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "454562423")) {
                `$surgeonFlag`!!.`surgeon$dispatch`(
                    "454562423",
                    arrayOf(this, value) as Array<Any>
                )
            } else {
                field = value
            }
        }

    companion object {
        /**
         * Flag shared by every result instance.
         */
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
