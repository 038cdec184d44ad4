/*
 * Holds one business entitlement entry read from JSON by fastjson: its limits, nested sub-entries
 * and trial data. From the trial fields it works out how much trial time is left and whether the
 * entry may be used. Every accessor first passes control to the ISurgeon held in the shared
 * companion field when InstrumentAPI reports support for that accessor's key, and only otherwise
 * reads or writes the backing field. isUsable reads lastTrialTime, which reads intercept,
 * trialStatus, trialDuration and trialStartTime through their accessors, so a dispatched accessor
 * changes every result built on it.
 */
package com.mivano.databox.account.service.idl.business

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class BusinessFeature : Serializable {
    /**
     * 名称
     */
    @JSONField(name = "name")
    var name: String? = null
        get() {
            // Each accessor follows the same pattern. It reads the shared companion field, asks
            // InstrumentAPI whether that object handles this accessor's key, and if so returns
            // what surgeon$dispatch gives back for the receiver and arguments. The return skips
            // the backing field entirely.
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "1465844517")) {
                return anonymousClass!!.`surgeon$dispatch`("1465844517", arrayOf(this)) as String?
            }
            // Reached only when no dispatch happened. The value is whatever fastjson or a caller
            // last stored, and null if the key was absent from the JSON.
            return field
        }
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-2096216999")) {
                anonymousClass!!.`surgeon$dispatch`("-2096216999", arrayOf(this, value))
                return
            }
            // A dispatched setter returns before this line, so in that case the backing field
            // keeps its old value.
            field = value
        }

    /**
     * 业务码
     */
    @JSONField(name = "code")
    var code: String? = null
        /**
         * 业务码
         */
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-682577529")) {
                return anonymousClass!!.`surgeon$dispatch`("-682577529", arrayOf(this)) as String?
            }
            return field
        }
        /**
         * 业务码
         */
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "22176311")) {
                anonymousClass!!.`surgeon$dispatch`("22176311", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * 弹窗背景图
     */
    @JSONField(name = "backgroundImage")
    var backgroundImage: String? = null
        /**
         * 弹窗背景图
         */
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-1285375895")) {
                return anonymousClass!!.`surgeon$dispatch`("-1285375895", arrayOf(this)) as String?
            }
            return field
        }
        /**
         * 弹窗背景图
         */
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-910133715")) {
                anonymousClass!!.`surgeon$dispatch`("-910133715", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * 是否拦截
     */
    @JSONField(name = "intercept")
    var intercept: Boolean? = null
        /**
         * 是否拦截
         */
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-1720460993")) {
                return anonymousClass!!.`surgeon$dispatch`("-1720460993", arrayOf(this)) as Boolean?
            }
            return field
        }
        /**
         * 是否拦截
         */
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "421212479")) {
                anonymousClass!!.`surgeon$dispatch`("421212479", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * 大小限制
     */
    @JSONField(name = "sizeLimit")
    var sizeLimit: Long? = null
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "1672109579")) {
                return anonymousClass!!.`surgeon$dispatch`("1672109579", arrayOf(this)) as Long?
            }
            return field
        }
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-28191467")) {
                anonymousClass!!.`surgeon$dispatch`("-28191467", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * SVIP 的大小上限
     */
    @JSONField(name = "svipSizeLimit")
    var maxSize: Long? = null
        get() {
            // The Kotlin name and the JSON key differ here. Renaming the property does not change
            // the wire format, but changing the annotation does.
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-2016135978")) {
                return anonymousClass!!.`surgeon$dispatch`("-2016135978", arrayOf(this)) as Long?
            }
            return field
        }
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "1412967082")) {
                anonymousClass!!.`surgeon$dispatch`("1412967082", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * 权益
     */
    @JSONField(name = "features")
    var features: List<BusinessFeature>? = null
        /**
         * 权益
         */
        get() {
            // Entries can nest to any depth because each element has this same type. Nothing here
            // limits the depth or checks for cycles.
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "1363820478")) {
                return anonymousClass!!.`surgeon$dispatch`("1363820478", arrayOf(this)) as List<BusinessFeature>?
            }
            return field
        }
        /**
         * 权益
         */
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-1160783410")) {
                anonymousClass!!.`surgeon$dispatch`("-1160783410", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * 试用状态
     */
    @JSONField(name = "trialStatus")
    var trialStatus: String? = null
        /**
         * 试用状态
         */
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-828293308")) {
                return anonymousClass!!.`surgeon$dispatch`("-828293308", arrayOf(this)) as String?
            }
            return field
        }
        /**
         * 试用状态
         */
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "2087727282")) {
                anonymousClass!!.`surgeon$dispatch`("2087727282", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * 试用时间，单位分钟
     */
    @JSONField(name = "trialDuration")
    var trialDuration: Long? = null
        /**
         * 试用时间，单位分钟
         */
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-665075685")) {
                return anonymousClass!!.`surgeon$dispatch`("-665075685", arrayOf(this)) as Long?
            }
            return field
        }
        /**
         * 试用时间，单位分钟
         */
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-150188283")) {
                anonymousClass!!.`surgeon$dispatch`("-150188283", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     * 开始试用时间，秒级时间戳
     */
    @JSONField(name = "trialStartTime")
    var trialStartTime: Long? = null
        /**
         * 开始试用时间，秒级时间戳
         */
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "1924210664")) {
                return anonymousClass!!.`surgeon$dispatch`("1924210664", arrayOf(this)) as Long?
            }
            return field
        }
        /**
         * 开始试用时间，秒级时间戳
         */
        set(value) {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "1211142208")) {
                anonymousClass!!.`surgeon$dispatch`("1211142208", arrayOf(this, value))
                return
            }
            field = value
        }

    /**
     *
     * 获取剩余的试用分钟数
     *
     * Returns
     * 剩余试用分钟数，返回0代表不是试用或者剩余时间等于0
     *
     */
    val lastTrialTime: Long
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "1517116555")) {
                return anonymousClass!!.`surgeon$dispatch`("1517116555", arrayOf<Any>(this)) as Long
            }
            // A missing or false intercept goes straight to the final zero. Trial time only
            // matters for intercepted entries.
            if (intercept == true) {
                // Only the two listed status strings count as a trial. Any other value, null or
                // empty gives zero even if trialDuration is set.
                if (!(trialStatus.isNullOrEmpty()) && (trialStatus == "onTrial" || trialStatus == "allowTrial")
                    && trialDuration != null
                ) {
                    val endTime = trialDuration!!
                    if (trialStartTime != null) {
                        val startTime = trialStartTime!!
                        // trialStartTime is treated as seconds, so the clock is converted to
                        // seconds before subtracting.
                        val currentTime = System.currentTimeMillis() / 1000
                        // Elapsed seconds are truncated to whole minutes by integer division.
                        // Example: with trialDuration 30 and a start 650 seconds ago, 650 / 60 =
                        // 10, so the result is 30 - 10 = 20. With 119 seconds elapsed, only 1
                        // minute is counted.
                        val lastTime = endTime - (currentTime - startTime) / 60
                        // Rejects results that fall outside the trial window. A trial running more
                        // than 30 minutes past its start on a 30-minute duration gives a negative
                        // value, and a start time in the future makes the value exceed endTime.
                        // Both cases fall through to zero.
                        if (0L <= lastTime && lastTime <= endTime) {
                            return lastTime
                        }
                    } else { // 开始时间字段不返回时，认为非试用，期间则为正常时间，不考虑过期时间
                        // Without a start time the full duration is returned, whatever the clock
                        // says.
                        return endTime
                    }
                }
            }
            // Zero covers every other path, including a trial that ends exactly now, because 0
            // passes the range check and is returned.
            return 0
        }

    /**
     *
     * 获取剩余的试用毫秒数
     *
     * Returns
     * 剩余试用毫秒数，返回0代表不是试用或者剩余时间等于0
     *
     */
    val lastTrialMilliseconds: Long
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "1957245990")) {
                return anonymousClass!!.`surgeon$dispatch`("1957245990", arrayOf<Any>(this)) as Long
            }
            if (intercept == true) {
                if (!(trialStatus.isNullOrEmpty()) && (trialStatus == "onTrial" || trialStatus == "allowTrial")
                    && trialDuration != null
                ) {
                    // Converts minutes to milliseconds. Example: 30 minutes gives 30 * 60 * 1000 =
                    // 1,800,000.
                    val endTime = trialDuration!! * 60 * 1000
                    if (trialStartTime != null) {
                        val startTime = trialStartTime!!
                        val currentTime = System.currentTimeMillis()
                        // The start is scaled from seconds to milliseconds rather than the clock
                        // being scaled down, so no truncation happens. Example: a start 650
                        // seconds ago gives 1,800,000 - 650,000 = 1,150,000, while lastTrialTime
                        // reports 20 minutes for the same moment.
                        val lastTime = endTime - (currentTime - startTime * 1000)
                        if (0L <= lastTime && lastTime <= endTime) {
                            return lastTime
                        }
                    } else {// 开始时间字段不返回时，认为非试用，期间则为正常时间，不考虑过期时间
                        // Matches lastTrialTime: a missing start time yields the whole duration,
                        // here in milliseconds.
                        return endTime
                    }
                }
            }
            return 0
        }

    /**
     * 是否可用：不拦截，或仍有剩余试用分钟数
     * @return 是否可用
     */
    val isUsable: Boolean
        get() {
            val anonymousClass = `$surgeonFlag`
            if (InstrumentAPI.support(anonymousClass, "-1189257136")) {
                return anonymousClass!!.`surgeon$dispatch`("-1189257136", arrayOf<Any>(this)) as Boolean
            }
            // True whenever intercept is null or false. When intercept is true, the entry is
            // usable only while lastTrialTime is above zero. That rules out non-trial statuses,
            // expired or future-dated trials, and the last partial minute, since the minute count
            // reaches 0 when exactly 30 of 30 minutes have passed.
            return !(intercept == true && lastTrialTime <= 0)
        }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
