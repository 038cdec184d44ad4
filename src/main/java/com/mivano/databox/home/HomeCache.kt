/*
 * A string-to-string cache that passes a capacity of 20 to FixedSizeLinkedHashMap and adds helpers
 * that skip null or empty keys and never store null or empty values.
 */
package com.mivano.databox.home

import com.mivano.common.collections.FixedSizeLinkedHashMap

class HomeCache : FixedSizeLinkedHashMap<String, String>(CACHE_SIZE) {

    /**
     * This override and the ones below only delegate to super, with non-null String keys and
     * values.
     */
    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: String): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): String? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: String): String {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): String? {
        return super.remove(key)
    }

    override fun remove(key: String, value: String): Boolean {
        return super.remove(key, value)
    }

    /**
     * 更新缓存，返回key对应的旧值
     */
    fun update(key: String?, value: String?): String? {
        // A null or empty key returns null without reading or changing the map.
        if (key.isNullOrEmpty()) return null
        val lastValue = get(key)
        if (!value.isNullOrEmpty()) {
            // 不使用无效值更新
            put(key, value)
        }
        // Returns the previous value even when the new value was skipped, so update("a", "")
        // returns a's current value and leaves it stored.
        return lastValue
    }

    /**
     * 获取上一次的数据，如果上一次的为空值则新值替换之
     */
    fun getLastValue(key: String?, newValue: String?): String? {
        if (key.isNullOrEmpty()) return null
        // An existing key always wins: its stored value is returned and newValue is ignored.
        return if (containsKey(key)) return get(key)
        else {
            if (!newValue.isNullOrEmpty()) {
                // 不使用无效值更新
                put(key, newValue)
            }
            // newValue is returned even when empty or null, and since nothing was stored, a later
            // call with a non-empty value can still fill the key.
            return newValue
        }
    }

    companion object {
        private const val CACHE_SIZE = 20
    }
}
