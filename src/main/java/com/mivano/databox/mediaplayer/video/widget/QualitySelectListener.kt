/*
 * Handles a pick in the quality popup: it tells the view's listener, starts a main-thread
 * coroutine to switch sources, and closes the popup without waiting for the switch.
 */
package com.mivano.databox.mediaplayer.video.widget

import android.widget.PopupWindow

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.account.service.idl.business.BusinessFeature
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class QualitySelectListener(private val view: VideoPlayControlView, private val popupWindow: PopupWindow) :
    (VideoPlaySource, Boolean, BusinessFeature?) -> Unit {
    override fun invoke(newSource: VideoPlaySource, trial: Boolean, bizFeature: BusinessFeature?) {
        val surgeonTmp0 = surgeonFlag
        if (InstrumentAPI.support(surgeonTmp0, "951307430")) {
            surgeonTmp0?.`surgeon$dispatch`(
                "951307430",
                arrayOf(this@QualitySelectListener, newSource, trial, bizFeature)
            )
            return
        }
        view.mListener.onClickSelectQuality(newSource, trial)

        //切换清晰度
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
            val switchQuality =
                view.switchQuality(newSource)
            // Only a successful switch applies the trial feature, passing the feature code, or
            // null when bizFeature is null; a failure shows an immersive error toast instead.
            if (switchQuality) {
                view.trialQualityFeature(trial, bizFeature?.code)
            } else {
                CustomToast.showImmersiveToast("未获取到播放地址，切换失败")
            }
        }
        popupWindow.dismiss()
    }

    companion object {
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }
}
