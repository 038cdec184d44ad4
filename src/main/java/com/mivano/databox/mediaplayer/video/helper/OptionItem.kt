/*
 * Holds a selectable option whose identity is its name alone.
 */
package com.mivano.databox.mediaplayer.video.helper

import java.io.Serializable

/**
 * 选项条目，按 name 判断相等
 */
data class OptionItem(val name: String, val value: String, val display: String? = null, val spmValue: String? = null) : Serializable {

    /**
     * Ignores value, display and spmValue, so sets and lists treat items that share a name as one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is OptionItem) {
            false
        } else name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "OptionItem(name=$name, value=$value, display=$display, spmValue=$spmValue)"
    }
}
