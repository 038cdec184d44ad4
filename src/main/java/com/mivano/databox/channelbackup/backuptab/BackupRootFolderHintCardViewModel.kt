/*
 * Loads the first onboarding hint card for the anchor under the device list and exposes it through
 * read-only LiveData. onboardRead reports the stored card as read, so it depends on initLiveData
 * having run first.
 */
package com.mivano.databox.channelbackup.backuptab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse

class BackupRootFolderHintCardViewModel: ViewModel() {
    private val mDeviceHintCardLiveData: MutableLiveData<OnboardingResponse> = MutableLiveData()

    companion object {
        const val ARCHOR = "backup_under_device_list_banner"
    }

    /**
     * Read-only view of the same backing object, so observers see each value that initLiveData
     * sets.
     */
    val deviceHintCardLiveData: LiveData<OnboardingResponse> = mDeviceHintCardLiveData

    suspend fun initLiveData() {
        val request = OnboardingRequest()
        request.anchor = ARCHOR
        val getOnboardingList = GuideOnboardingHelper.getOnboardingList(request).getOrNull()

        mDeviceHintCardLiveData.value = getOnboardingList?.firstOrNull()
    }

    // Marks the current hint card as read, if it has an id
    suspend fun onboardRead() {
        val id = mDeviceHintCardLiveData.value?.id

        // If no card is stored or its id is empty, no read request is sent.
        if (id.isNullOrEmpty()) {
            return
        }
        val request = OnboardingReadRequest(id)
        GuideOnboardingHelper.onboardRead(request)
    }
}
