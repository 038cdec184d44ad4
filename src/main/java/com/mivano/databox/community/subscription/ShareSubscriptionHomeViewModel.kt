/*
 * Loads a shared user's profile and exposes it through LiveData for the profile screen, or exposes
 * a string resource id describing the failure. After a successful load, it marks that user as read
 * and, if that call succeeds, posts a read event on the bus. A separate call fetches the
 * top-banner onboarding notice, and only for the current account's own profile. updateSubscription
 * edits the loaded item in place and republishes it.
 */
package com.mivano.databox.community.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.exception.PanException
import com.mivano.databox.account.user.isMineUserId
import com.mivano.databox.receive.subscription.event.FollowUserReadEvent
import com.mivano.databox.receive.subscription.service.idl.FollowItem
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.library.util.RxBusUtil
import kotlinx.coroutines.launch

class ShareSubscriptionHomeViewModel : ViewModel() {

    @JvmField
    val mUserModel = MutableLiveData<FollowItem>()

    @JvmField
    val mUserErrorResModel = MutableLiveData<Int>()

    @JvmField
    var mCustomNoticeLiveData: MutableLiveData<OnboardingResponse?> = MutableLiveData()

    val userModel: LiveData<FollowItem>
        get() = mUserModel

    val userErrorModel: LiveData<Int>
        get() = mUserErrorResModel


    val customNoticeLiveData: LiveData<OnboardingResponse?>
        get() = mCustomNoticeLiveData

    fun loadData(userId: String) {

        // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and
        // the value assignments run on that scope's main dispatcher.
        viewModelScope.launch {
            //加载用户订阅信息
            CommunityRpc.getShareUserInfo(OneUserRequest(userId)).onSuccess {
                mUserModel.value = FollowItem.fromModel(it)
                // markRead is awaited inside the success block, so it runs only after the profile
                // is published; if it fails, the only effect is that no event is sent.
                val readRes = CommunityRpc.markRead(OneUserRequest(userId))
                if (readRes.isSuccess) {
                    //发送已读消息
                    RxBusUtil.send(FollowUserReadEvent(userId))
                }
            }.onFailure {
                mUserErrorResModel.value = mapperError(it)
            }
        }
    }

    fun tryGetCustomNotice(userId: String) {
        // Profiles other than the user's own send no request and leave the notice LiveData
        // unchanged.
        if (userId.isMineUserId().not()) {
            return
        }
        viewModelScope.launch {
            val response = GuideOnboardingHelper.getOnboardingList(OnboardingRequest().apply {
                anchor = SUBSCRIPTION_BANNER_ANCHOR
            }).getOrNull()
            // A failed request or an empty list posts null, which means no notice is shown.
            mCustomNoticeLiveData.value = response?.firstOrNull()
        }
    }

    fun mapperError(throwable: Throwable): Int {
        return if (throwable is PanException) {
            // Codes are matched as strings: ERROR_IS_PRIVATE maps to the private-homepage message,
            // while unknown codes and errors that are not PanException give unknown_error.
            return when (throwable.code) {
                ERROR_PUNISHED -> com.mivano.databox.receive.R.string.share_user_home_freeze
                ERROR_IS_PRIVATE -> com.mivano.databox.receive.R.string.share_user_home_private
                ERROR_VISIBLE_TO_FOLLOWER -> com.mivano.databox.receive.R.string.share_user_home_visible_to_follower
                else -> com.mivano.databox.receive.R.string.unknown_error
            }
        } else {
            com.mivano.databox.receive.R.string.unknown_error
        }
    }

    fun updateSubscription(isSubscription: Boolean) {
        val value = mUserModel.value
        // If nothing is loaded yet, value is null and null is reassigned; otherwise the same
        // object is mutated and set again so that observers are notified.
        value?.isFollowing = isSubscription
        mUserModel.value = value
    }

    companion object {
        const val ERROR_PUNISHED = "UserIsPunished"
        const val ERROR_IS_PRIVATE = "UserHomepageIsPrivate"
        const val ERROR_VISIBLE_TO_FOLLOWER = "UserHomepageVisibleToFollower"
        const val SUBSCRIPTION_BANNER_ANCHOR = "home_page_top_banner"
    }
}
