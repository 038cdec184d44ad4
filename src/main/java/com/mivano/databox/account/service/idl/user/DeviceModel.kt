/*
 * Holds twelve nullable text attributes of a device record and exposes them through getters,
 * positional componentN operators, copy, equals, hashCode and toString. Every public method first
 * reads the shared companion hook `$surgeonFlag`. When InstrumentAPI.support accepts that hook for
 * the method's own key string, the hook's dispatch result is cast and returned, and the rest of
 * the body is skipped. Otherwise each method works on the constructor-supplied fields. Those
 * fields are private vals, so an instance never changes after construction and the public methods
 * are the only way to read it from outside. Because equals and hashCode both cover all twelve
 * fields and treat null as a value, records that compare equal also hash alike.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

/**
 * Every parameter defaults to null, so DeviceModel() builds a record with every field absent. The
 * order declared here is the order that component1 to component12, copy, equals, hashCode and
 * toString all follow.
 */
class DeviceModel(private val deviceGroup : String? = null,
                  private val deviceId : String? = null,
                  private val deviceModel : String? = null,
                  private val deviceNickName : String? = null,
                  private val deviceName : String? = null,
                  private val city : String? = null,
                  private val createTime : String? = null,
                  private val loginTime : String? = null,
                  private val status : String? = null,
                  private val uid : String? = null,
                  private val gmtModified : String? = null,
                  private val activeTime : String? = null) : Serializable {

    /**
     * One hook is shared by all instances. Each method copies it into a local first, so the
     * support check and the dispatch use the same reference even if the field is reassigned
     * between them.
     */
    companion object {
        // Hot-patch hook; when set, calls are redirected through it
        @Transient
        private var `$surgeonFlag` : ISurgeon? = null
    }

    /**
     * Every getter follows this pattern: the hook is consulted with this method's key and only the
     * receiver as argument. The answer is cast to String?, so null passes through, but a hook
     * answer of another type fails with ClassCastException.
     */
    fun getDeviceGroup() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1547337165")) {
            return surgeon!!.`surgeon$dispatch`("1547337165", arrayOf<Any?>(this)) as String?
        }
        return deviceGroup
    }

    fun getDeviceId() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1914605757")) {
            return surgeon!!.`surgeon$dispatch`("-1914605757", arrayOf<Any?>(this)) as String?
        }
        return deviceId
    }

    fun getDeviceModel() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1233745545")) {
            return surgeon!!.`surgeon$dispatch`("-1233745545", arrayOf<Any?>(this)) as String?
        }
        return deviceModel
    }

    fun getDeviceNickName() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1773720202")) {
            return surgeon!!.`surgeon$dispatch`("-1773720202", arrayOf<Any?>(this)) as String?
        }
        return deviceNickName
    }

    fun getDeviceName() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1619246733")) {
            return surgeon!!.`surgeon$dispatch`("-1619246733", arrayOf<Any?>(this)) as String?
        }
        return deviceName
    }

    fun getCity() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1268713187")) {
            return surgeon!!.`surgeon$dispatch`("-1268713187", arrayOf<Any?>(this)) as String?
        }
        return city
    }

    fun getCreateTime() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1215878491")) {
            return surgeon!!.`surgeon$dispatch`("1215878491", arrayOf<Any?>(this)) as String?
        }
        return createTime
    }

    fun getLoginTime() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-567657574")) {
            return surgeon!!.`surgeon$dispatch`("-567657574", arrayOf<Any?>(this)) as String?
        }
        return loginTime
    }

    fun getStatus() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1611929500")) {
            return surgeon!!.`surgeon$dispatch`("-1611929500", arrayOf<Any?>(this)) as String?
        }
        return status
    }

    fun getUid() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1057559508")) {
            return surgeon!!.`surgeon$dispatch`("1057559508", arrayOf<Any?>(this)) as String?
        }
        return uid
    }

    fun getGmtModified() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1502095813")) {
            return surgeon!!.`surgeon$dispatch`("-1502095813", arrayOf<Any?>(this)) as String?
        }
        return gmtModified
    }

    fun getActiveTime() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-974408347")) {
            return surgeon!!.`surgeon$dispatch`("-974408347", arrayOf<Any?>(this)) as String?
        }
        return activeTime
    }

    /**
     * The componentN operators allow positional destructuring, for example val (group, id) = model
     * reads deviceGroup and then deviceId. Each operator has its own hook key, separate from the
     * matching getter's key, so the two paths can be dispatched independently.
     */
    operator fun component1() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "532705550")) {
            return surgeon!!.`surgeon$dispatch`("532705550", arrayOf<Any?>(this)) as String?
        }
        return deviceGroup
    }

    /**
     * component10 returns uid, the tenth constructor parameter. The numbering follows constructor
     * order, not the order in which these functions appear.
     */
    operator fun component10() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1565023464")) {
            return surgeon!!.`surgeon$dispatch`("-1565023464", arrayOf<Any?>(this)) as String?
        }
        return uid
    }

    operator fun component11() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1353672551")) {
            return surgeon!!.`surgeon$dispatch`("-1353672551", arrayOf<Any?>(this)) as String?
        }
        return gmtModified
    }

    operator fun component12() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1142321638")) {
            return surgeon!!.`surgeon$dispatch`("-1142321638", arrayOf<Any?>(this)) as String?
        }
        return activeTime
    }

    operator fun component2() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "744056463")) {
            return surgeon!!.`surgeon$dispatch`("744056463", arrayOf<Any?>(this)) as String?
        }
        return deviceId
    }

    operator fun component3() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "955407376")) {
            return surgeon!!.`surgeon$dispatch`("955407376", arrayOf<Any?>(this)) as String?
        }
        return deviceModel
    }

    operator fun component4() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1166758289")) {
            return surgeon!!.`surgeon$dispatch`("1166758289", arrayOf<Any?>(this)) as String?
        }
        return deviceNickName
    }

    operator fun component5() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1378109202")) {
            return surgeon!!.`surgeon$dispatch`("1378109202", arrayOf<Any?>(this)) as String?
        }
        return deviceName
    }

    operator fun component6() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1589460115")) {
            return surgeon!!.`surgeon$dispatch`("1589460115", arrayOf<Any?>(this)) as String?
        }
        return city
    }

    operator fun component7() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1800811028")) {
            return surgeon!!.`surgeon$dispatch`("1800811028", arrayOf<Any?>(this)) as String?
        }
        return createTime
    }

    operator fun component8() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2012161941")) {
            return surgeon!!.`surgeon$dispatch`("2012161941", arrayOf<Any?>(this)) as String?
        }
        return loginTime
    }

    operator fun component9() : String? {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-2071454442")) {
            return surgeon!!.`surgeon$dispatch`("-2071454442", arrayOf<Any?>(this)) as String?
        }
        return status
    }

    /**
     * Each default is the current field value, so copy(city = "Paris") yields a new instance that
     * differs only in city, and this instance stays unchanged. Passing null explicitly clears a
     * field instead of keeping it.
     */
    fun copy(deviceGroup : String? = this.deviceGroup,
             deviceId : String? = this.deviceId,
             deviceModel : String? = this.deviceModel,
             deviceNickName : String? = this.deviceNickName,
             deviceName : String? = this.deviceName,
             city : String? = this.city,
             createTime : String? = this.createTime,
             loginTime : String? = this.loginTime,
             status : String? = this.status,
             uid : String? = this.uid,
             gmtModified : String? = this.gmtModified,
             activeTime : String? = this.activeTime) : DeviceModel {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2014965977")) {
            // The hook receives the receiver first and then all twelve arguments in constructor
            // order, with defaults already filled in by the caller.
            return surgeon!!.`surgeon$dispatch`("2014965977",
                    arrayOf<Any?>(this, deviceGroup, deviceId, deviceModel, deviceNickName, deviceName, city,
                            createTime, loginTime, status, uid, gmtModified, activeTime)) as DeviceModel
        }
        return DeviceModel(deviceGroup, deviceId, deviceModel, deviceNickName, deviceName, city, createTime,
                loginTime, status, uid, gmtModified, activeTime)
    }

    /**
     * Two records are equal only when the other object is a DeviceModel and all twelve fields
     * match. The != comparison on String? is null-aware, so a null field matches only another
     * null.
     */
    override fun equals(other : Any?) : Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1315687001")) {
            return surgeon!!.`surgeon$dispatch`("-1315687001", arrayOf<Any?>(this, other)) as Boolean
        }
        // The identity shortcut returns true before any field is compared.
        if (this === other) {
            return true
        }
        // This check also rejects null. The smart cast that follows lets the lines below read the
        // other record's private fields directly.
        if (other !is DeviceModel) {
            return false
        }
        // Comparison stops at the first differing field, checked in constructor order.
        if (deviceGroup != other.deviceGroup) {
            return false
        }
        if (deviceId != other.deviceId) {
            return false
        }
        if (deviceModel != other.deviceModel) {
            return false
        }
        if (deviceNickName != other.deviceNickName) {
            return false
        }
        if (deviceName != other.deviceName) {
            return false
        }
        if (city != other.city) {
            return false
        }
        if (createTime != other.createTime) {
            return false
        }
        if (loginTime != other.loginTime) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (uid != other.uid) {
            return false
        }
        if (gmtModified != other.gmtModified) {
            return false
        }
        if (activeTime != other.activeTime) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in constructor order as result * 31 + fieldHash, with null contributing 0;
     * Int arithmetic wraps on overflow. For example, an all-null record gives 0. If only
     * gmtModified is "a" (hash 97), the result reaches 97 at gmtModified and then 97 * 31 = 3007
     * after the null activeTime.
     */
    override fun hashCode() : Int {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "41310046")) {
            return surgeon!!.`surgeon$dispatch`("41310046", arrayOf<Any?>(this)) as Int
        }
        var result = deviceGroup?.hashCode() ?: 0
        result = result * 31 + (deviceId?.hashCode() ?: 0)
        result = result * 31 + (deviceModel?.hashCode() ?: 0)
        result = result * 31 + (deviceNickName?.hashCode() ?: 0)
        result = result * 31 + (deviceName?.hashCode() ?: 0)
        result = result * 31 + (city?.hashCode() ?: 0)
        result = result * 31 + (createTime?.hashCode() ?: 0)
        result = result * 31 + (loginTime?.hashCode() ?: 0)
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (uid?.hashCode() ?: 0)
        result = result * 31 + (gmtModified?.hashCode() ?: 0)
        result = result * 31 + (activeTime?.hashCode() ?: 0)
        return result
    }

    /**
     * String concatenation prints an absent field as the text null, so DeviceModel() renders every
     * field as =null.
     */
    override fun toString() : String {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1019915162")) {
            return surgeon!!.`surgeon$dispatch`("-1019915162", arrayOf<Any?>(this)) as String
        }
        return "DeviceModel(deviceGroup=" + deviceGroup + ", deviceId=" + deviceId + ", deviceModel=" + deviceModel +
                ", deviceNickName=" + deviceNickName + ", deviceName=" + deviceName + ", city=" + city +
                ", createTime=" + createTime + ", loginTime=" + loginTime + ", status=" + status + ", uid=" + uid +
                ", gmtModified=" + gmtModified + ", activeTime=" + activeTime + ")"
    }
}
