/*
 * Builds two immutable lookup tables, both keyed by BatchAction names: one gives each batch action
 * a BatchRule, and the other gives it a string resource id. SHARE is the only action whose rule
 * uses ABORT and whose limit comes from ShareSupportManager. The other six actions use
 * DISCARD_BRIMMED with fixed numbers.
 */
package com.mivano.databox.documentsupport.batch

import com.mivano.databox.documentsupport.R
import com.mivano.databox.documentsupport.batch.base.BatchRule
import com.mivano.databox.share.launch.ShareSupportManager
import com.google.common.collect.ImmutableBiMap
import com.google.common.collect.ImmutableMap

object BatchInterceptionConfig {

    /**
     * 批量文件操作类型对应的规则
     */
    val actionRuleMap: ImmutableMap<String, BatchRule>
    /**
     * Gives each of the same seven action names a string resource id from this module's R.
     */
    val actionTextMap: ImmutableMap<String, Int>

    /**
     * Runs once, when the object is first accessed, so the SHARE rule keeps whatever
     * ShareSupportManager.supportMaxSize held at that moment.
     */
    init {
        // Keys are enum name strings, not enum values, so lookups must pass BatchAction.X.name,
        // and a repeated key makes build() throw.
        actionRuleMap = ImmutableBiMap.builder<String, BatchRule>()
            .put(
                BatchAction.MOVE.name,
                BatchRule(2000, BatchRule.BrimmingPolicy.DISCARD_BRIMMED)
            )
            .put(
                BatchAction.COPY.name,
                BatchRule(2000, BatchRule.BrimmingPolicy.DISCARD_BRIMMED)
            )
            .put(
                BatchAction.FAVORITE.name,
                BatchRule(500, BatchRule.BrimmingPolicy.DISCARD_BRIMMED)
            )
            .put(
                BatchAction.CANCEL_FAVORITE.name,
                BatchRule(500, BatchRule.BrimmingPolicy.DISCARD_BRIMMED)
            )
            .put(
                BatchAction.DELETE.name,
                BatchRule(2000, BatchRule.BrimmingPolicy.DISCARD_BRIMMED)
            )
            .put(
                BatchAction.DOWNLOAD.name,
                BatchRule(1000, BatchRule.BrimmingPolicy.DISCARD_BRIMMED)
            )
            .put(
                BatchAction.SHARE.name,
                BatchRule(ShareSupportManager.supportMaxSize, BatchRule.BrimmingPolicy.ABORT)
            )
            .build()

        // Because this is a bimap, both the action names and the resource ids must be distinct, or
        // build() throws.
        actionTextMap = ImmutableBiMap.builder<String, Int>()
            .put(BatchAction.MOVE.name, R.string.file_action_move)
            .put(BatchAction.COPY.name, R.string.file_action_copy)
            .put(BatchAction.FAVORITE.name, R.string.file_action_favorite)
            .put(BatchAction.CANCEL_FAVORITE.name, R.string.file_action_cancel_favorite)
            .put(BatchAction.DELETE.name, R.string.file_action_delete)
            .put(BatchAction.DOWNLOAD.name, R.string.file_action_download)
            .put(BatchAction.SHARE.name, R.string.file_action_share)
            .build()
    }
}
