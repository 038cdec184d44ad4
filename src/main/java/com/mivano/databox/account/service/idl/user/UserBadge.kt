/*
 * An immutable badge value whose equals, hashCode and toString are written by hand, so each can be
 * redirected through the same surgeon dispatch check used by the accessors in UserArchiveInfo.
 * When not dispatched, they compare, hash and print the four constructor properties. The copy and
 * component functions are still generated by the compiler and never dispatch.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import java.io.Serializable

/**
 * Only the four properties are serialized. The flag lives in a static companion field, which Java
 * serialization skips.
 */
data class UserBadge(val code: String? = null,
                     val defaultIcon: String? = null,
                     val iconTemplate: String? = null,
                     val iconText: String? = null) : Serializable {
    /**
     * Identity is checked first, then the type, then each property with null-aware ==. Two badges
     * with all four properties null are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1419968286")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("-1419968286", arrayOf(this, other)) as Boolean;
        }
        if (this === other) return true

        if (other !is UserBadge) return false

        if (code != other.code) return false

        if (defaultIcon != other.defaultIcon) return false

        if (iconTemplate != other.iconTemplate) return false

        if (iconText != other.iconText) return false

        return true
    }

    override fun hashCode(): Int {
        if (InstrumentAPI.support(`$surgeonFlag`, "410712217")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("410712217", arrayOf(this)) as Int;
        }
        // With code "a" (hash 97) and the others null, the result is 97·31³ = 2,889,727. Large
        // values wrap around in Int. The same four properties as equals are used, so equal badges
        // hash equally.
        var result = code?.hashCode() ?: 0
        result = 31 * result + if (defaultIcon != null) defaultIcon.hashCode() else 0
        result = 31 * result + if (iconTemplate != null) iconTemplate.hashCode() else 0
        result = 31 * result + if (iconText != null) iconText.hashCode() else 0
        return result
    }

    override fun toString(): String {
        if (InstrumentAPI.support(`$surgeonFlag`, "42332299")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("42332299", arrayOf(this)) as String;
        }
        // All nulls print as "UserBadge(code=null, defaultIcon=null, iconTemplate=null,
        // iconText=null)".
        return "UserBadge(code=$code, defaultIcon=$defaultIcon, iconTemplate=$iconTemplate, iconText=$iconText)"
    }

    companion object {
        // Set by the surgeon patch framework, which looks the field up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
        /**
         * A const val is inlined into callers at compile time, so changing it requires recompiling
         * the code that uses it.
         */
        const val BADGE_VIP_CODE = "member-ship"
        const val BADGE_NUM_CODE = "beta-user"
    }
}
