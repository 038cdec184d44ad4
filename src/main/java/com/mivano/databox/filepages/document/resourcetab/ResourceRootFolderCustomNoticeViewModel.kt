/*
 * Keeps the top-banner notice for the resource root folder in LiveData. Fetching stores the first
 * onboarding item returned for an anchor, and the read call later clears that notice.
 */
package com.mivano.databox.filepages.document.resourcetab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse

open class ResourceRootFolderCustomNoticeViewModel : ViewModel() {

    companion object {
        const val FILE_TAB_TOP_BANNER_ARCHOR: String = "file_tab_top_banner"
    }

    /**
     * A null value means there is no notice to show.
     */
    private var mRootFolderCustomNoticeLiveData: MutableLiveData<OnboardingResponse?> = MutableLiveData<OnboardingResponse?>()

    fun getRootFolderCustomNoticeLiveData() : LiveData<OnboardingResponse?> {
        return mRootFolderCustomNoticeLiveData
    }

    suspend fun getRootFolderCustomNotice() {
        getRootFolderCustomNotice(FILE_TAB_TOP_BANNER_ARCHOR)
    }

    suspend fun getRootFolderCustomNotice(archor: String) {
        val it = GuideOnboardingHelper.getOnboardingList(OnboardingRequest().apply { anchor = archor })
        // A failed result and an empty list both give null, which replaces any earlier notice.
        // Because this sets value rather than posting, it must resume on the main thread.
        mRootFolderCustomNoticeLiveData.value = it.getOrNull()?.firstOrNull()
    }

    // Marks the current notice as read and clears it once the server accepts.
    suspend fun onboardRead() {
        // Nothing happens when there is no notice or its id is null or empty.
        mRootFolderCustomNoticeLiveData.value?.id?.takeIf { it.isNotEmpty() }?.let {
            val it = GuideOnboardingHelper.onboardRead(OnboardingReadRequest(it))
            it.onSuccess {
                mRootFolderCustomNoticeLiveData.postValue(null)
            }
            it.onFailure {

            }
        }
    }
}
