/*
 * Holds a user's archive state as nullable values, each tied to a JSON key by @JSONField. Every
 * getter and setter first asks InstrumentAPI.support whether the shared companion `$surgeonFlag`
 * handles that accessor's own id. If it does, the call goes to surgeon$dispatch with the instance
 * (and, for setters, the new value), and the backing field is skipped. Otherwise the field is read
 * or written directly. No property depends on another, so they can be set in any order.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * There is no constructor parameter, so an instance starts empty and is filled through the
 * setters. A property that is never set reads back as null.
 */
class UserArchiveInfo{
    /**
     * A single static flag serves every instance and is checked on each access, so once it is set
     * it also changes how objects that already exist behave.
     */
    companion object {
        // Set by the surgeon patch framework, which looks the field up by name
        @Transient
        private var `$surgeonFlag` : ISurgeon? = null
    }

    /**
     * archiveDays 归档天数
     * archiveHelp 归档帮助内容
     * archiveHelpUrl 归档帮助链接
     * archiveReason 归档原因
     * capacityExceededInfo 超额提示文案
     * estimatedRemainingTimeInText 预计剩余完成时间
     * isCapacityExceeded 是否属于容量超额
     * progress 进度
     * retrieveType 召回类型
     */

    @JSONField(name = "archiveDays")
    var archiveDays: String? = null
        get() {
            // The getter passes only the instance to the dispatch, as a one-element array.
            return if (InstrumentAPI.support(`$surgeonFlag`, "1553048335")) {
                // The dispatch result is cast to String?. A null result passes through, but any
                // other non-String result throws ClassCastException here.
                `$surgeonFlag`!!.`surgeon$dispatch`("1553048335", arrayOf(this)) as String?
            } else {
                field
            }
        }
        set(archiveDays) {
            // Setters use ids that differ from their getters' ids, so reading and writing can be
            // redirected separately.
            if (InstrumentAPI.support(`$surgeonFlag`, "-1400093113")) {
                // On this path the backing field is not written. A later get that is not
                // dispatched still returns whatever was stored before, unless the dispatched code
                // stores the value itself.
                `$surgeonFlag`!!.`surgeon$dispatch`("-1400093113", arrayOf(this, archiveDays))

            } else {
                field = archiveDays
            }
        }

    @JSONField(name = "archiveHelp")
    var archiveHelp: String? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "2059987193")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("2059987193", arrayOf(this)) as String?

            } else {
                field
            }
        }
        set(archiveHelp) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1430109597")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1430109597", arrayOf(this, archiveHelp))

            } else {
                field = archiveHelp
            }
        }
    /**
     * The setter stores the link text as given, with no format check.
     */
    @JSONField(name = "archiveHelpUrl")
    var archiveHelpUrl: String? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "445862828")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("445862828", arrayOf(this)) as String?

            } else {
                field
            }
        }
        set(archiveHelpUrl) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1819739058")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1819739058", arrayOf(this, archiveHelpUrl))

            } else {
                field = archiveHelpUrl
            }
        }
    @JSONField(name = "archiveReason")
    var archiveReason: String? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "2120623420")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("2120623420", arrayOf(this)) as String?

            } else {
                field
            }
        }
        set(archiveReason) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-553847110")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-553847110", arrayOf(this, archiveReason))

            } else {
                field = archiveReason
            }
        }

    /**
     * This text is stored separately from isCapacityExceeded, and nothing in the class keeps the
     * two consistent.
     */
    @JSONField(name = "capacityExceededInfo")
    var capacityExceededInfo: String? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "123145115")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("123145115", arrayOf(this)) as String?

            } else {
                field
            }
        }
        set(capacityExceededInfo) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1419779421")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1419779421", arrayOf(this, capacityExceededInfo))

            } else {
                field = capacityExceededInfo
            }
        }

    /**
     * The remaining time is kept as display text and is never parsed into a number or duration.
     */
    @JSONField(name = "estimatedRemainingTimeInText")
    var estimatedRemainingTimeInText: String? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "-1359384327")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1359384327", arrayOf(this)) as String?

            } else {
                field
            }
        }
        set(estimatedRemainingTimeInText) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-82021115")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-82021115", arrayOf(this, estimatedRemainingTimeInText))

            } else {
                field = estimatedRemainingTimeInText
            }
        }

    /**
     * Kotlin names the JVM accessors isCapacityExceeded() and setCapacityExceeded(), dropping "is"
     * from the setter. The annotation spells out the JSON key explicitly.
     */
    @JSONField(name = "isCapacityExceeded")
    var isCapacityExceeded: Boolean? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "879330682")) {
                // The Boolean? has three states: true, false, or null when no value was ever set.
                `$surgeonFlag`!!.`surgeon$dispatch`("879330682", arrayOf(this)) as Boolean?

            } else {
                field
            }
        }
        set(isCapacityExceeded) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-586613178")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-586613178", arrayOf(this, isCapacityExceeded))

            } else {
                field = isCapacityExceeded
            }
        }

    /**
     * The setter does not clamp the value, so 150 or -5 is stored exactly as given.
     */
    @JSONField(name = "progress")
    var progress: Int? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "-863064678")) {
                // The cast needs an Integer or null, so a Long or String result from the dispatch
                // throws ClassCastException.
                `$surgeonFlag`!!.`surgeon$dispatch`("-863064678", arrayOf(this)) as Int?

            } else {
                field
            }
        }
        set(progress) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1640835696")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1640835696", arrayOf(this, progress))

            } else {
                field = progress
            }
        }

    /**
     * The recall type is a free string rather than an enum, so any value is accepted.
     */
    @JSONField(name = "retrieveType")
    var retrieveType: String? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "995151414")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("995151414", arrayOf(this)) as String?

            } else {
                field
            }
        }
        set(retrieveType) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1182803816")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1182803816", arrayOf(this, retrieveType))

            } else {
                field = retrieveType
            }
        }

    /**
     * The status is also a free string with no checked set of values.
     */
    @JSONField(name = "status")
    var status: String? = null
        get() {
            return if (InstrumentAPI.support(`$surgeonFlag`, "-268478894")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-268478894", arrayOf(this)) as String?

            } else {
                field
            }
        }
        set(status) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1128003124")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1128003124", arrayOf(this, status))

            } else {
                field = status
            }
        }
}
