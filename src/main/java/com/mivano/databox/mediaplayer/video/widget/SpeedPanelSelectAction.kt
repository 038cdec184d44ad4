/*
 * Handles a speed choice from the popup panel. It applies the level to the view, closes the popup,
 * reports the level's spm value and trial flag to the listener, then passes the trial state and
 * business feature on.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.widget.PopupWindow
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.mediaplayer.video.helper.VideoSpeedLevel

internal class SpeedPanelSelectAction(
    private val view: VideoPlayControlView,
    private val popupWindow: PopupWindow
) : ((VideoSpeedLevel, Boolean, BusinessFeature?) -> Unit) {
    override fun invoke(level: VideoSpeedLevel, isTrial: Boolean, tryItOutBusinessCode: BusinessFeature?) {
        view.updateCurrentSpeed(level)
        popupWindow.dismiss()
        view.mListener.onClickSelectSpeed(level.spmValue,isTrial)
        view.trialSpeedFeature(isTrial,tryItOutBusinessCode)
    }
}
