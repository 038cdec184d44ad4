package com.mivano.databox.transferpage

import com.mivano.databox.transferpage.idl.model.DownloadBenefitResponse
import com.mivano.pantransfer.DownloadConfigManager

class TrialCardDownloadBannerAction(
    private val activity: TransferListActivity,
    private val downloadBenefit: DownloadBenefitResponse
) : () -> Unit {
    override fun invoke() {
        activity.mInTrial = true
        // trialEndTime is in seconds, so it is scaled to milliseconds before comparing.
        val timeLeft = (downloadBenefit.trialEndTime * 1000L) - System.currentTimeMillis()
        // Use the remaining time if the trial end lies ahead, otherwise the full trial duration (minutes)
        if (timeLeft > 0) {
            DownloadConfigManager.totalTime = timeLeft
        } else {
            // Minutes to milliseconds: a trialDuration of 30 gives 1,800,000.
            DownloadConfigManager.totalTime = downloadBenefit.trialDuration * 60 * 1000L
        }
        // Starts only after the total time is set.
        DownloadConfigManager.startTimer()
    }
}
