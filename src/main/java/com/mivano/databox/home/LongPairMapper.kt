/*
 * Turns two nullable longs into a pair, replacing each null with 0; it never returns null.
 */
package com.mivano.databox.home

object LongPairMapper : (Long?, Long?) -> Pair<Long, Long>? {
    override operator fun invoke(p1: Long?, p2: Long?): Pair<Long, Long>? {
        return Pair(p1 ?: 0L, p2 ?: 0L)
    }
}
