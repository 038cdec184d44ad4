/*
 * Fetches the first onboarding notice for the backup top-banner anchor into LiveData for the UI,
 * and can later report that notice as read. onboardRead reads the stored value, so it does nothing
 * until getRootFolderCustomNotice has stored a notice with a non-empty id.
 */
package com.mivano.databox.channelbackup.backuptab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse

class BackupRootFolderCustomNoticeViewModel: ViewModel() {
    private var mRootFolderCustomNoticeLiveData: MutableLiveData<OnboardingResponse> = MutableLiveData()

    companion object {
        const val BACKUP_TOP_BANNER_ARCHOR = "backup_top_banner"
    }

    fun getRootFolderCustomNoticeLiveData(): LiveData<OnboardingResponse> {
        return mRootFolderCustomNoticeLiveData
    }

    suspend fun getRootFolderCustomNotice() {
        val request = OnboardingRequest()
        request.anchor = BACKUP_TOP_BANNER_ARCHOR
        val getOnboardingList = GuideOnboardingHelper.getOnboardingList(request).getOrNull()
        // Keeps only the first entry. A failed lookup or an empty list stores null, which clears
        // any earlier notice. LiveData requires value to be set on the main thread.
        mRootFolderCustomNoticeLiveData.value = getOnboardingList?.firstOrNull()
    }

    // Marks the current notice as read, if it has an id
    suspend fun onboardRead() {
        val id = mRootFolderCustomNoticeLiveData.value?.id
        if (id.isNullOrEmpty()) {
            return
        }
        val request = OnboardingReadRequest(id)
        GuideOnboardingHelper.onboardRead(request)
    }
}
