/*
 * Claims a daily sign-in or daily task reward by type; on success the view model handles the
 * result and the main page reloads, while failures go to an action view or a toast.
 */
package com.mivano.databox.home

import android.app.Activity

import com.mivano.common.exception.PanException
import com.mivano.databox.home.service.HomeRpc
import com.mivano.databox.home.service.idl.model.ActivitySignInRewardRequest
import com.mivano.databox.library.widgets.CustomToast

suspend fun interceptRewardAction(type: String?, signInDay: Int?, model: HomeViewModel, activity: Activity) {
    // Only daily sign-in and daily task rewards are claimed here
    val res = when (type) {
        "dailySignIn" -> HomeRpc.getSignInReward(ActivitySignInRewardRequest(signInDay))
        "dailyTask" -> HomeRpc.getSignInTaskReward(ActivitySignInRewardRequest(signInDay))
        else -> null
    } ?: return
    if (res.isSuccess) {
        model.getSignInTaskRewardSuccess(activity, signInDay, res.getOrThrow().result)
        model.loadMain()
    }
    // This is non-null only for a failed call, so it never runs after the success branch.
    val e = res.exceptionOrNull()
    if (e != null) {
        val displayMessage = (e as? PanException)?.displayMessage
        if (e is PanException && displayMessage != null) {
            // Errors carrying an action button are shown by the UI, others as a toast
            if (!e.buttonAction.isNullOrEmpty() && !e.buttonTitle.isNullOrEmpty()) {
                model.mErrorActionViewModel.postValue(e)
            } else {
                CustomToast.showToast(displayMessage)
            }
        } else {
            // Errors that are not PanException, or lack a display message, get the generic
            // verification-failed toast.
            CustomToast.showToast(R.string.home_sign_in_task_verification_failed)
        }
    }
}
