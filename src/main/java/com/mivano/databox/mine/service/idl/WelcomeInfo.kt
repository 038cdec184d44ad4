/*
 * Carries a welcome message's title, description and emoji list as a serializable value, with
 * fastjson JSONField annotations tying each constructor parameter to the JSON keys title,
 * description and emojis. The class also provides getters, destructuring, copy, equality, hashing
 * and text form. Each member checks InstrumentAPI.support with its own key and, when the
 * companion's `$surgeonFlag` accepts it, returns the cast result of surgeon$dispatch. Otherwise it
 * returns the backing field.
 */
package com.mivano.databox.mine.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class WelcomeInfo(
    @JSONField(name = "title") title: String? = null,
    @JSONField(name = "description") description: String? = null,
    @JSONField(name = "emojis") emojis: List<String>? = null
) : Serializable {
    /**
     * All three backing fields are vals set once from the constructor, and nothing in the class
     * reassigns them.
     */
    private val _title: String? = title
    private val _description: String? = description
    private val _emojis: List<String>? = emojis

    val title: String?
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1202576916")) {
                return (`$surgeonFlag`!!.`surgeon$dispatch`("1202576916", arrayOf(this)) as String?)
            }
            return _title
        }

    val description: String?
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-515371784")) {
                return (`$surgeonFlag`!!.`surgeon$dispatch`("-515371784", arrayOf(this)) as String?)
            }
            return _description
        }

    val emojis: List<String>?
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1898316338")) {
                return (`$surgeonFlag`!!.`surgeon$dispatch`("-1898316338", arrayOf(this)) as List<String>?)
            }
            return _emojis
        }

    /**
     * Destructuring order is title, description, emojis, matching the constructor.
     */
    operator fun component1(): String? {
        if (InstrumentAPI.support(`$surgeonFlag`, "474480006")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("474480006", arrayOf(this)) as String?)
        }
        return _title
    }

    operator fun component2(): String? {
        if (InstrumentAPI.support(`$surgeonFlag`, "685830919")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("685830919", arrayOf(this)) as String?)
        }
        return _description
    }

    operator fun component3(): List<String>? {
        if (InstrumentAPI.support(`$surgeonFlag`, "1015128111")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("1015128111", arrayOf(this)) as List<String>?)
        }
        return _emojis
    }

    /**
     * The copy parameters repeat the constructor's JSON key names. Defaults come from the backing
     * fields, so copy(title = t) keeps the description and the same emojis list reference.
     */
    fun copy(
        @JSONField(name = "title") title: String? = _title,
        @JSONField(name = "description") description: String? = _description,
        @JSONField(name = "emojis") emojis: List<String>? = _emojis
    ): WelcomeInfo {
        if (InstrumentAPI.support(`$surgeonFlag`, "-393580197")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`(
                "-393580197",
                arrayOf(this, title, description, emojis)
            ) as WelcomeInfo)
        }
        return WelcomeInfo(title, description, emojis)
    }

    override fun equals(other: Any?): Boolean {
        if (InstrumentAPI.support(`$surgeonFlag`, "775207983")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("775207983", arrayOf(this, other)) as Boolean)
        }
        if (this === other) {
            return true
        }
        if (other !is WelcomeInfo) {
            return false
        }
        // Each field is compared with equals, so a null title never matches a non-null one, and
        // two distinct emoji lists with the same entries do match.
        if (_title != other._title) {
            return false
        }
        if (_description != other._description) {
            return false
        }
        if (_emojis != other._emojis) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (InstrumentAPI.support(`$surgeonFlag`, "2026171878")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("2026171878", arrayOf(this)) as Int)
        }
        // Example: with a title whose hashCode is 97 and the other fields null, the result is
        // (97*31 + 0)*31 + 0 = 93217.
        var result = (_title?.hashCode() ?: 0) * 31
        result = (result + (_description?.hashCode() ?: 0)) * 31
        return result + (_emojis?.hashCode() ?: 0)
    }

    override fun toString(): String {
        if (InstrumentAPI.support(`$surgeonFlag`, "-626680098")) {
            return (`$surgeonFlag`!!.`surgeon$dispatch`("-626680098", arrayOf(this)) as String)
        }
        // Reads the backing fields directly, so a null field prints as null and the emoji list
        // uses its own toString.
        return "WelcomeInfo(title=$_title, description=$_description, emojis=$_emojis)"
    }

    companion object {
        // Hot-patch hook; when set, member calls are dispatched through it.
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
