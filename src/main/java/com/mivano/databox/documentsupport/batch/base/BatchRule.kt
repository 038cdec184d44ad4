/*
 * Pairs a maximum object count with the policy used when a batch goes over it.
 */
package com.mivano.databox.documentsupport.batch.base

class BatchRule(val batchVolume: Int, val brimmingPolicy: BrimmingPolicy) {

    companion object {
        var UNLIMITED_VOLUME = BatchRule(Int.MAX_VALUE, BrimmingPolicy.ABORT)
            set(value) {
                field = value
            }

        /**
         * With a volume of 0, any count of one or more objects is over the limit and is aborted.
         */
        var BANNED = BatchRule(0, BrimmingPolicy.ABORT)
            set(value) {
                field = value
            }
    }

    enum class BrimmingPolicy {
        ABORT,
        DISCARD_BRIMMED,
    }
}
