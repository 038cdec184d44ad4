/*
 * A runnable whose equality and hash rest only on its id, so queues can spot duplicates by id.
 */
package com.mivano.databox.main.notice

abstract class UniquenessRunnable(
    id: String,
    canModify: Boolean = false
) : Runnable {
    val id = id
        get() = field

    val canModify = canModify
        get() = field

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of a different class never equals this one, even when the ids match.
        if (javaClass != other?.javaClass) return false

        other as UniquenessRunnable

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
