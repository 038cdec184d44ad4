/*
 * Pairs two nullable longs, with null becoming 0: (null, 5) gives (0, 5).
 */
package com.mivano.databox.transferpage

object DownloadBenefitPairMapper : (Long?, Long?) -> Pair<Long, Long> {
    override fun invoke(first: Long?, second: Long?): Pair<Long, Long> = Pair(first ?: 0L, second ?: 0L)
}
