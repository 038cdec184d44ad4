package com.mivano.common.collections

/**
 * A LinkedHashMap that holds at most maxSize entries: putting one more drops the eldest, in
 * insertion order.
 */
open class FixedSizeLinkedHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return size > maxSize
    }
}
