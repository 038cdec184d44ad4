/*
 * Fetches onboarding hint cards for one fixed anchor and publishes only the first one through
 * deviceHintCardLiveData. onboardRead reports that published card as read. It depends on
 * initLiveData having set a value first, because it reads the id from that value and does nothing
 * without one.
 */
package com.mivano.databox.channelbackup.mybackdevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse

import kotlinx.coroutines.launch

class ChannelBackupHintCardViewModel : ViewModel() {
    private val mDeviceHintCardLiveData = MutableLiveData<OnboardingResponse>()

    val deviceHintCardLiveData: LiveData<OnboardingResponse> = mDeviceHintCardLiveData

    fun initLiveData() {
        viewModelScope.launch {
            val request = OnboardingRequest().also {
                it.anchor = ARCHOR
            }
            val result = GuideOnboardingHelper.getOnboardingList(request)
            // A failed request gives null here, and so does an empty list through firstOrNull, so
            // observers receive null in both cases.
            val onboardingList = result.getOrNull()

            //每次只取一个
            mDeviceHintCardLiveData.value = onboardingList?.firstOrNull()
        }
    }

    fun onboardRead() {
        val onboardingId = mDeviceHintCardLiveData.value?.id
        // No read report is launched when no card is loaded or its id is empty.
        if (onboardingId.isNullOrEmpty()) return

        viewModelScope.launch {
            val onboardingReadRequest = OnboardingReadRequest(
                onboardingId
            )
            // The result of the read call is not checked.
            GuideOnboardingHelper.onboardRead(onboardingReadRequest)
        }
    }

    companion object {
        //    引导卡片坑位
        private const val ARCHOR = "backup_list_under_mydevice_banner"
    }
}
