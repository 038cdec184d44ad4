/*
 * Keeps a follow control, an icon and/or a label, in step with whether the signed-in account
 * follows the user given by userId. Binding a view hides it when that user is the signed-in
 * account; otherwise it draws the current state and makes each click request the opposite state. A
 * click launches a follow or unfollow RPC in the given coroutine scope. On success every bound
 * view is redrawn, a toast is shown, the callback gets the new state, and only then is the stored
 * flag flipped. On failure the flag and views stay unchanged and an error toast is shown.
 */
package com.mivano.databox.receive.subscription.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.service.SubscriptionRpc
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * isUserSubscribed is the state that clicks toggle; it changes only after a successful RPC.
 */
class ShareReceiveSubscriptionControl(
    private val lifecycleCoroutineScope: CoroutineScope,
    private var isUserSubscribed: Boolean,
    val userId: String?,
    val callback: ((Boolean) -> Unit)? = null,
) {

    private var ivSubscription: ImageView? = null
    private var tvSubscription: TextView? = null

    companion object {

        const val NOT_ALLOWED = "CannotFollowYourself"

        /**
         * Maps a PanException code to its message; any code not listed here falls back to the
         * generic follow-failure string.
         */
        val errorConfig: Map<String, Int> = mapOf(
            NOT_ALLOWED to R.string.share_subscription_failed_oneself
        )
    }

    fun bindView(ivSubscription: ImageView) {
        this.ivSubscription = ivSubscription
        if (checkDisable()) {
            disableUpdate(ivSubscription)
            return
        }
        showUpdate(ivSubscription, isUserSubscribed)
        ivSubscription.setOnClickWithTracking {
            // The flag is read when the click happens, not when the view is bound, so each click
            // asks for the opposite of the latest confirmed state.
            updateSubscription(!isUserSubscribed)
        }
    }

    fun bindView(tvSubscription: TextView) {
        this.tvSubscription = tvSubscription
        if (checkDisable()) {
            disableUpdate(tvSubscription)
            return
        }
        showUpdate(tvSubscription, isUserSubscribed)
        tvSubscription.setOnClickWithTracking {
            updateSubscription(!isUserSubscribed)
        }
    }

    fun disableUpdate(view: View) {
        view.visibility = View.GONE
    }

    fun showUpdate(view: TextView, isSubscribed: Boolean) {
        view.setText(if (isSubscribed) R.string.follow_followed else R.string.follow_go)
        view.isSelected = isSubscribed
    }

    /**
     * When subscribed, the done icon is shown, then hidden after 500 ms if the flag still says
     * subscribed when the delayed action runs; when not subscribed, the follow icon stays visible.
     */
    fun showUpdate(imageView: ImageView, isSubscribed: Boolean) {
        if (isSubscribed) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(R.drawable.ic_subscription_done)
            // Briefly show the "done" icon, then hide it
            imageView.postDelayed(
                {
                    if (isUserSubscribed) {
                        imageView.visibility = View.GONE
                    }
                },
                500L
            )
        } else {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(R.drawable.ic_subscription)
        }
    }

    fun checkDisable(): Boolean {
        // True when the viewed user is the signed-in account; a null userId matches only if
        // getUserId also returns null.
        return AccountModuleApi.getInstance().getUserId() == userId
    }

    fun updateSubscription(newStatus: Boolean) {
        // Asking for the current state does nothing, so no RPC is sent.
        if (isUserSubscribed == newStatus) {
            return
        }
        // Following yourself is rejected locally before any RPC, but unfollowing is not checked.
        if (newStatus && checkDisable()) {
            CustomToast.showToast(R.string.share_subscription_failed_oneself)
            return
        }
        lifecycleCoroutineScope.launch {
            if (!newStatus) {
                SubscriptionRpc.unfollowUser(OneUserRequest(userId))
                    .onSuccess {
                        updateAllView(newStatus)
                        CustomToast.showToast(R.string.share_subscription_cancel_success)
                        callback?.invoke(newStatus)
                        // The flag is set last, after the views are redrawn and the callback has
                        // run.
                        isUserSubscribed = newStatus
                    }
                    .onFailure {
                        CustomToast.showToast(R.string.share_subsciption_failed_cancel)
                    }
            } else {
                SubscriptionRpc.followUser(OneUserRequest(userId))
                    .onSuccess {
                        updateAllView(newStatus)
                        CustomToast.showToast(R.string.share_subscription_success)
                        callback?.invoke(newStatus)
                        isUserSubscribed = newStatus
                    }.onFailure { e ->
                        if (e is PanException) {
                            // For example, code "CannotFollowYourself" maps to
                            // share_subscription_failed_oneself, and any other code gives
                            // share_subsciption_failed.
                            val errorMsg = errorConfig[e.code]
                            CustomToast.showToast(
                                errorMsg ?: R.string.share_subsciption_failed
                            )
                        } else {
                            CustomToast.showToast(R.string.unknown_error)
                        }
                    }
            }
        }
    }

    /**
     * Redraws only the views that have been bound; a view type that was never bound is skipped.
     */
    fun updateAllView(newStatus: Boolean) {
        ivSubscription?.let {
            this.showUpdate(it, newStatus)
        }
        tvSubscription?.let {
            this.showUpdate(it, newStatus)
        }
    }
}
