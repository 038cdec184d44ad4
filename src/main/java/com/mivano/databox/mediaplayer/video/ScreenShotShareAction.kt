/*
 * Handles the type chosen in the screenshot share flow. A non-null Type records an SPM click on
 * the activity's page, with its channel stored under the map key "key". A null Type resumes
 * playback through the activity's player, if there is one.
 */
package com.mivano.databox.mediaplayer.video

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.share.Type

internal class ScreenShotShareAction(
    private val activity: VideoPlayerActivity,
) : Function1<Type?, Unit> {

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }

    override
    operator fun invoke(type: Type?) {
        val surgeon = surgeonFlag
        if (InstrumentAPI.support(surgeon, "1992404093")) {
            surgeon!!.`surgeon$dispatch`("1992404093", arrayOf(this, type))
            return
        }
        // also yields the non-null type, so the run block executes only when type is null.
        type?.also {
            SpmUtil.click(
                activity.pageSpmCnt,
                activity.pageName,
                "Button-click_screenshot_sharing_channel",
                mapOf("key" to it.channel)
            )
        } ?: run { activity.iVideoPlayer?.play() }
    }

}
