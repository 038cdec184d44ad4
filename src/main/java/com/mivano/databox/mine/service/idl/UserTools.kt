/*
 * Holds three optional tool groups (a common-tool list, guide info and a more-tool list) as a
 * serializable value with data-class style accessors, destructuring, copy, equality, hashing and
 * text form. Every member first asks InstrumentAPI.support whether the companion's `$surgeonFlag`
 * handles that member's key. If it does, the call goes to surgeon$dispatch with this and any
 * arguments, and the result is cast to the member's type. Otherwise the backing field is used.
 * Only guideInfo can change after construction.
 */
package com.mivano.databox.mine.service.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class UserTools(
    commonTools: List<CommonTool>? = null,
    guideInfo: GuideInfo? = null,
    moreTools: List<MoreTool>? = null
) : Serializable {
    /**
     * equals, hashCode, toString and the copy defaults read the backing fields directly, so they
     * skip the property getters even when a getter is routed through the hook.
     */
    private val _commonTools: List<CommonTool>? = commonTools
    /**
     * The only mutable field, written solely by the guideInfo setter; instances made earlier by
     * copy keep their own value.
     */
    private var _guideInfo: GuideInfo? = guideInfo
    private val _moreTools: List<MoreTool>? = moreTools

    val commonTools: List<CommonTool>?
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1200788851")) {
                return (`$surgeonFlag`!!.`surgeon$dispatch`("1200788851", arrayOf(this)) as List<CommonTool>?)
            }
            return _commonTools
        }

    var guideInfo: GuideInfo?
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1273573795")) {
                return (`$surgeonFlag`!!.`surgeon$dispatch`("-1273573795", arrayOf(this)) as GuideInfo?)
            }
            return _guideInfo
        }
        set(value) {
            // When the hook takes the set, _guideInfo is left untouched here, so whatever the
            // dispatch does is the only effect.
            if (InstrumentAPI.support(`$surgeonFlag`, "6999981")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("6999981", arrayOf(this, value))
            } else {
                _guideInfo = value
            }
        }

    val moreTools: List<MoreTool>?
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1828158729")) {
                return (`$surgeonFlag`!!.`surgeon$dispatch`("1828158729", arrayOf(this)) as List<MoreTool>?)
            }
            return _moreTools
        }

    /**
     * component1 to component3 follow constructor order, so `val (common, guide, more) = tools`
     * destructures in that order.
     */
    operator fun component1(): List<CommonTool>? {
        if (InstrumentAPI.support(`$surgeonFlag`, "947191757")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("947191757", arrayOf(this)) as List<CommonTool>?)
        }
        return _commonTools
    }

    operator fun component2(): GuideInfo? {
        if (InstrumentAPI.support(`$surgeonFlag`, "813782844")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("813782844", arrayOf(this)) as GuideInfo?)
        }
        return _guideInfo
    }

    operator fun component3(): List<MoreTool>? {
        if (InstrumentAPI.support(`$surgeonFlag`, "-741751985")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("-741751985", arrayOf(this)) as List<MoreTool>?)
        }
        return _moreTools
    }

    /**
     * Defaults are read from the backing fields at call time, so copy(guideInfo = g) keeps both
     * current list references and swaps only the guide info.
     */
    fun copy(
        commonTools: List<CommonTool>? = _commonTools,
        guideInfo: GuideInfo? = _guideInfo,
        moreTools: List<MoreTool>? = _moreTools
    ): UserTools {
        if (InstrumentAPI.support(`$surgeonFlag`, "-980963945")) {
            // The cast to UserTools throws if the dispatch returns null or another type.
            return (`$surgeonFlag`!!.`surgeon$dispatch`(
                "-980963945",
                arrayOf(this, commonTools, guideInfo, moreTools)
            ) as UserTools)
        }
        return UserTools(commonTools, guideInfo, moreTools)
    }

    override fun equals(other: Any?): Boolean {
        if (InstrumentAPI.support(`$surgeonFlag`, "164345103")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("164345103", arrayOf(this, other)) as Boolean)
        }
        if (this === other) {
            return true
        }
        if (other !is UserTools) {
            return false
        }
        // Fields are compared with equals, so distinct lists with equal contents still match,
        // while a null field matches only null.
        if (_commonTools != other._commonTools) {
            return false
        }
        if (_guideInfo != other._guideInfo) {
            return false
        }
        if (_moreTools != other._moreTools) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (InstrumentAPI.support(`$surgeonFlag`, "-265705786")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("-265705786", arrayOf(this)) as Int)
        }
        // Null fields count as 0, which keeps this consistent with equals; with all three null the
        // result is (0*31 + 0)*31 + 0 = 0.
        var result = (_commonTools?.hashCode() ?: 0) * 31
        result = (result + (_guideInfo?.hashCode() ?: 0)) * 31
        return result + (_moreTools?.hashCode() ?: 0)
    }

    override fun toString(): String {
        if (InstrumentAPI.support(`$surgeonFlag`, "1911407102")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("1911407102", arrayOf(this)) as String)
        }
        return "UserTools(commonTools=$_commonTools, guideInfo=$_guideInfo, moreTools=$_moreTools)"
    }

    companion object {
        // Hot-patch hook; when set, member calls are dispatched through it.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
