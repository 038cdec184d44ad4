/*
 * Claims the lucky bottle tied to a sign-in day and goods id, then opens it in the given activity,
 * toasting on network failure.
 */
package com.mivano.databox.home

import android.app.Activity

import com.mivano.databox.home.service.HomeRpc
import com.mivano.databox.home.service.idl.model.ActivitySignInLuckyBottomRequest
import com.mivano.databox.library.widgets.CustomToast

suspend fun getSignInTaskRewardSuccess(signInDay: Int?, goodsId: String?, model: HomeViewModel, activity: Activity) {
    val res = HomeRpc.getSignInLuckBottle(ActivitySignInLuckyBottomRequest(signInDay, goodsId))
    if (res.isSuccess) {
        val result = res.getOrThrow().result
        // The bottle's result and its fields may be null; a false return from openLuckyBottle gets
        // the generic operation-failed toast.
        if (!model.openLuckyBottle(activity, result?.bottleShareId, result?.bottleName, true)) {
            CustomToast.showToast(R.string.operation_failed)
        }
    }
    if (res.isFailure) {
        CustomToast.showToast(R.string.operate_fail_network)
    }
}
