/*
 * Requests a trial of a feature, then, unless the returned status stops it, reloads the business
 * feature list, publishes it and runs the success callback. Failures of the trial call or reload,
 * and exceptions in between, go to a local toast helper.
 */
package com.mivano.databox.account.user

import com.mivano.common.util.dispatchHttpException
import com.mivano.databox.account.R
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.service.idl.business.UserBusinessInfo
import com.mivano.databox.account.service.idl.business.UserTrialRequest
import com.mivano.databox.account.service.idl.business.UserTrialResponse
import com.mivano.databox.library.widgets.CustomToast

suspend fun trialFeature(
    featureCode: String,
    successRunnable: Runnable
) {
    // Only failures produce output: dispatchHttpException gets the first chance, and a toast with
    // the message appears only when it returns false.
    fun showToast(result: Result<UserBusinessInfo>) {
        result.exceptionOrNull()?.let { error ->
            if (!dispatchHttpException(error)) {
                CustomToast.showToast(error.message)
            }
        }
    }

    val trialResult = AccountRpc.trialFeature(UserTrialRequest().apply {
        this.featureCode = featureCode
    })
    showToast(if (trialResult.isSuccess) {
        runCatching {
            when (trialResult.getOrThrow().trialStatus) {
                // return exits trialFeature itself, so a null or empty status ends silently; any
                // status not listed falls through to the reload.
                null -> return
                "" -> return
                "noTrial" -> {
                    CustomToast.showToast(R.string.business_trial_use_no)
                    return
                }
                "endTrial" -> {
                    CustomToast.showToast(R.string.business_trial_use_end)
                    return
                }
            }
            val businessResult = AccountRpc.getBusinessFeatureList()
            if (businessResult.isSuccess) {
                val userBusinessInfo = businessResult.getOrNull()!!
                UserStatusManager.userBusinessLiveData.postValue(userBusinessInfo)
                successRunnable.run()
            }
            businessResult
        }.getOrElse { t ->
            Result.failure(t)
        }
    } else {
        Result.failure(trialResult.exceptionOrNull()!!)
    })
}
