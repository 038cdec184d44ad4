/*
 * Null-tolerant collection helpers that Java can call as statics, with RxJava Function and
 * Predicate as the callbacks. A null collection never throws: it counts as empty, maps and filters
 * to null, and makes all and any return false.
 */
package com.mivano.common.util

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.util.ArrayList

object CollectionUtil {

    @JvmStatic
    fun isEmpty(coll: Collection<*>?): Boolean {
        return size(coll) == 0
    }

    @JvmStatic
    fun isNotEmpty(coll: Collection<*>?): Boolean {
        return !isEmpty(coll)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun <T : Any, R : Any> map(coll: Collection<T>?, function: Function<T, R>): List<R>? {
        coll ?: return null
        return coll.map(function::apply)
    }

    @JvmStatic
    fun <T : Any> filter(collection: Collection<T>?, predicate: Predicate<T>): List<T>? {
        collection ?: return null
        // This is always a new list, even when every element passes.
        val ret = ArrayList<T>()
        for (e in collection) {
            if (predicate.test(e)) {
                ret.add(e)
            }
        }
        return ret
    }

    @JvmStatic
    fun <T : Any> firstOrNull(collection: Collection<T>?,predicate: Predicate<T>): T? {
        collection ?: return null
        return collection.firstOrNull {
            predicate.test(it)
        }
    }

    @JvmStatic
    fun <T : Any> all(collection: Collection<T>?,predicate: Predicate<T>): Boolean {
        // An empty collection yields true here, but null yields false.
        collection ?: return false
        return collection.all { predicate.test(it) }
    }

    @JvmStatic
    @Throws(Exception::class)
    fun <T : Any> any(collection: Collection<T>?,predicate: Predicate<T>): Boolean {
        collection ?: return false
        return collection.any { predicate.test(it) }
    }


    @JvmStatic
    fun <T> distinct(coll: Collection<T>?): List<T>? {
        // Keeps the first occurrence of each equal element, in the original order.
        return coll?.distinct()
    }

    @JvmStatic
    fun <T> toString(collection: Collection<T>?): String? {
        collection ?: return null
        // Empty gives "" instead of "[]", and elements are joined without a separator, e.g. [1, 2]
        // gives "[12]".
        return if (collection.isEmpty()) "" else StringBuilder().let { sb ->
            sb.append("[")
            collection.forEach { sb.append(it) }
            sb.append("]")
            sb.toString()
        }
    }


    /**
     * 获取集合的长度
     */
    fun size(coll: Collection<*>?): Int {
        return coll?.size ?: 0
    }


}
