/*
 * Looks up the BatchRule for a batch action and reports through the callback how many objects may
 * proceed: all of them when there is no rule or the volume suffices, otherwise an abort or a count
 * cut down to the volume.
 */
package com.mivano.databox.documentsupport.batch.base

import com.google.common.collect.ImmutableMap

open class BatchInterceptor(
    private val actionRuleMap: ImmutableMap<String, BatchRule>
) {
    fun intercept(batchAction: String, objectCount: Int, callback: BatchInterceptorCallback) {
        val rule = getBatchRule(batchAction)
        if(rule == null) {
            callback.onAllow(objectCount, BatchRule.UNLIMITED_VOLUME)
            return
        }
        if(objectCount <= rule.batchVolume) {
            callback.onAllow(objectCount, rule)
            return
        }
        // More objects than the rule allows: apply its brimming policy
        when(rule.brimmingPolicy) {
            BatchRule.BrimmingPolicy.ABORT -> callback.onAbort(rule)
            // For example, with volume 50 and 80 objects this calls onAllow(50, rule), and the
            // other 30 objects are dropped.
            BatchRule.BrimmingPolicy.DISCARD_BRIMMED -> {
                callback.onAllow(rule.batchVolume, rule)
            }
        }
    }

    fun getBatchRule(batchAction: String): BatchRule? {
        return actionRuleMap[batchAction]
    }
}
