/*
 * Holds the mutable state that one comparison of two files carries through the handler chain: the
 * two SortableFileObject values, their names, the ascending flag, a force-mix flag and the start
 * index that name handlers advance. Every accessor first asks InstrumentAPI.support whether the
 * shared flag handles its id. If it does, a getter returns the dispatched value cast to the
 * property type, and a setter passes the value to the dispatcher instead of storing it. Otherwise
 * the backing field is read or written directly, so the field changes only on the non-dispatched
 * path.
 */
package com.mivano.databox.filecore.sort.sorthandler

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.filecore.sort.SortableFileObject

/**
 * 排序请求类
 */
class SortHandleRequest {
    /**
     * 是否asending 升序
     */
    var isAsc: Boolean = true
        get() {
            // Defaults to true; finalNameSort sets it to false before its last tie-break.
            if (InstrumentAPI.support(`$surgeonFlag`, "-263748138")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-263748138", arrayOf(this)) as Boolean
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-418470702")) {
                // On the dispatch path the value is handed over and the backing field is left
                // unchanged.
                `$surgeonFlag`!!.`surgeon$dispatch`("-418470702", arrayOf(this, value) as Array<Any>)
            } else {
                field = value
            }
        }

    /**
     * 是否强制混和排序
     */
    var forceMixSort = false
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1875160616")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "-1875160616",
                    arrayOf(this)
                ) as Boolean
            }
            return field
        }
        set(value) {
            // Same pattern as isAsc: the field keeps its old value whenever the dispatcher takes
            // the write.
            if (InstrumentAPI.support(`$surgeonFlag`, "455880844")) {
                `$surgeonFlag`!!.`surgeon$dispatch`(
                    "455880844",
                    arrayOf(
                        this,
                        value
                    ) as Array<Any>
                )
            } else {
                field = value
            }
        }
    /**
     * Null here makes AbstractBaseSortHandler.handle put the other object first, or report equal
     * if the other is also null.
     */
    var sortFileObjectOne: SortableFileObject? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1460635907")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "1460635907",
                    arrayOf(this)
                ) as SortableFileObject?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1396040749")) {
                `$surgeonFlag`!!.`surgeon$dispatch`(
                    "-1396040749",
                    arrayOf(this, value) as Array<Any>
                )
            } else {
                field = value
            }
        }
    /**
     * Counterpart of sortFileObjectOne; when only this one is non-null, it is ordered before
     * sortFileObjectOne (result 1).
     */
    var sortFileObjectOther: SortableFileObject? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "543595737")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "543595737",
                    arrayOf(this)
                ) as SortableFileObject?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1236170173")) {
                `$surgeonFlag`!!.`surgeon$dispatch`(
                    "1236170173",
                    arrayOf(this, value) as Array<Any>
                )
            } else {
                field = value
            }
        }
    /**
     * Its length, with null counted as 0, bounds the nameSort loop and is the first key compared
     * in finalNameSort.
     */
    var sortNameOne: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "596291350")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "596291350",
                    arrayOf(this)
                ) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-994788576")) {
                `$surgeonFlag`!!.`surgeon$dispatch`(
                    "-994788576",
                    arrayOf(this, value) as Array<Any>
                )
            } else {
                field = value
            }
        }
    /**
     * Measured the same way as sortNameOne; the shorter of the two lengths caps how many passes
     * nameSort makes.
     */
    var sortNameOther: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1734958720")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`(
                    "-1734958720",
                    arrayOf(this)
                ) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "182190838")) {
                `$surgeonFlag`!!.`surgeon$dispatch`(
                    "182190838",
                    arrayOf(this, value) as Array<Any>
                )
            } else {
                field = value
            }
        }

    /**
     * 开始排序index
     */
    var startSortIndex: Int = 0
        get() {
            // Starts at 0 and is overwritten by nameSort whenever a handler's nextSortIndex
            // differs, so it carries the current position across passes on the same request.
            if (InstrumentAPI.support(`$surgeonFlag`, "-452108156")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-452108156", arrayOf(this)) as Int
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1405789854")) {
                `$surgeonFlag`!!.`surgeon$dispatch`(
                    "1405789854",
                    arrayOf(this, value) as Array<Any>
                )
            } else {
                field = value
            }
        }

    companion object {
        /**
         * One flag shared by every request, passed to InstrumentAPI.support together with each
         * accessor's own id.
         */
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
