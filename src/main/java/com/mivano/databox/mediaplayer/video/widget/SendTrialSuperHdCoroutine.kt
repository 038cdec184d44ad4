/*
 * Tries to switch the control view to the super-HD source; on success it starts the quality trial
 * with the business code, otherwise it shows a failure toast.
 */
package com.mivano.databox.mediaplayer.video.widget

import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

private class SendTrialSuperHdCoroutine(
    private val view: VideoPlayControlView,
    private val superHD: VideoPlaySource,
    private val businessCode: String?
) {
    suspend operator fun invoke() {
        if (view.switchQuality(superHD)) {
            view.trialQualityFeature(true, businessCode)
        } else {
            CustomToast.showImmersiveToast("未获取到播放地址，切换失败")
        }
    }
}
