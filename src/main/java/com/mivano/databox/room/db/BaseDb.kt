/*
 * Generic write contract that each entity-specific storage interface here extends.
 */
package com.mivano.databox.room.db

interface BaseDb<T> {

    fun insertOrUpdate(any: T)

    fun batchInsertOrUpdate(anyList: List<T>?)

    fun batchDelete(anyList: List<T>?)

    fun deleteSingle(any: T)

    fun clearDb()
}
