/*
 * Fetches the business feature list and returns that same response object with its features
 * flattened one level: a top-level feature with no children is kept, while one with children is
 * replaced by those children, which are changed in place.
 */
package com.mivano.databox.account.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.business.UserBusinessInfo

class AccountRpcGetBusinessFeatureList {

    suspend operator fun invoke(): UserBusinessInfo {
        val response = AccountRpc.BUSINESS_SERVICE.featureList(EmptyRequest())
        return response.apply {
            // Flatten nested features; children inherit the parent's intercept flag and trial info
            features = response.features?.flatMap { parent ->
                (if (parent.features.isNullOrEmpty()) listOf(parent) else parent.features!!.map {
                    // Only a true parent flag is pushed down, so a false or null parent never
                    // clears a child's own intercept flag.
                    if (parent.intercept == true) {
                        it.intercept = parent.intercept
                    }
                    if (it.trialStatus == null && parent.trialStatus != null) {
                        it.trialStatus = parent.trialStatus
                        it.trialDuration = parent.trialDuration
                        it.trialStartTime = parent.trialStartTime
                    }
                    it
                }).toMutableList()
            }?.toMutableList()
        }
    }

}
