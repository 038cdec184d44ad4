/*
 * Pairs a batchVolume limit with a BrimmingPolicy. The companion holds two presets, Int.MAX_VALUE
 * and zero, and both use ABORT.
 */
package com.mivano.databox.base.batch

class BatchRule(val batchVolume: Int, val brimmingPolicy: BrimmingPolicy) {

    enum class BrimmingPolicy {
        ABORT,

        DISCARD_BRIMMED
    }

    companion object {
        var unlimitedRule = BatchRule(Int.MAX_VALUE, BrimmingPolicy.ABORT)

        var zeroRule = BatchRule(0, BrimmingPolicy.ABORT)
    }
}
