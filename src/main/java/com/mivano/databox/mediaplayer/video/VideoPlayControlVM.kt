/*
 * Tracks which promotional banner the video player shows and in which of two slots. Slot 1 serves
 * MODE_FULL_SCREEN and slot 2 serves MODE_NORMAL; in other modes neither slot of that banner is
 * posted. The trial banner outranks the ad banner: showing it hides the ad, and tryShowAdBanner
 * does nothing while a trial is wanted. The shouldShow flags keep the wanted state so the try
 * methods can re-post visibility. Because those methods read currentScreenMode, set the mode
 * before calling them. All updates use postValue, so they may come from any thread and reach
 * observers later on the main thread.
 */
package com.mivano.databox.mediaplayer.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.databox.mediaplayer.video.widget.VideoAdTrialBanner

/**
 * 播放器控制
 * 1. 广告条消失优先级最高
 */
class VideoPlayControlVM : ViewModel() {

    /**
     * 广告banner是否显示
     */
    var shouldShowAdBanner: Boolean = false

    /**
     * 广告Banner1 visible flag
     */
    val adBanner1VisibleLiveData = MutableLiveData(false)

    /**
     * 广告banner2Visible flag
     */
    val adBanner2VisibleLiveData = MutableLiveData(false)

    /**
     * 试用banner是否显示
     */
    var shouldShowTrialBanner: Boolean = false

    /**
     * 试用banner1 Visible
     */
    val trailBanner1VisibleLiveData = MutableLiveData(false)

    /**
     * 试用banner2 Visible
     */
    val trailBanner2VisibleLiveData = MutableLiveData(false)

    /**
     * 试用数据
     */
    val trialBannerData = MutableLiveData<VideoAdTrialBanner.Mode>(null)

    /**
     * 当前的播放器播放模式
     */
    var currentScreenMode = VideoPlayScreenMode.MODE_NORMAL

    fun hideAdBanner() {
        shouldShowAdBanner = false
        adBanner1VisibleLiveData.postValue(false)
        adBanner2VisibleLiveData.postValue(false)
    }

    fun tryShowAdBanner() {
        if (shouldShowTrialBanner) {
            return
        }
        // The ad appears only if the last onboarding response holds an entry anchored
        // "video_top_banner"; a null list or no match returns without changing any state.
        val list = GuideOnboardingHelper.lastResponseList
        val item = list?.firstOrNull {
            it.anchor == "video_top_banner"
        }

        item ?: return

        shouldShowAdBanner = true
        if (currentScreenMode == VideoPlayScreenMode.MODE_FULL_SCREEN) {
            adBanner1VisibleLiveData.postValue(true)
            adBanner2VisibleLiveData.postValue(false)
        } else if (currentScreenMode == VideoPlayScreenMode.MODE_NORMAL) {
            adBanner2VisibleLiveData.postValue(true)
            adBanner1VisibleLiveData.postValue(false)
        }
    }

    fun hideTrialBanner() {
        shouldShowTrialBanner = false
        trailBanner1VisibleLiveData.postValue(false)
        trailBanner2VisibleLiveData.postValue(false)
    }

    /**
     * The trial flag is set before hideAdBanner, so any later tryShowAdBanner returns early until
     * hideTrialBanner clears it.
     */
    fun showTrialBanner(data: VideoAdTrialBanner.Mode) {
        trialBannerData.postValue(data)
        shouldShowTrialBanner = true

        hideAdBanner()

        if (currentScreenMode == VideoPlayScreenMode.MODE_FULL_SCREEN) {
            trailBanner1VisibleLiveData.postValue(true)
            trailBanner2VisibleLiveData.postValue(false)
        } else if (currentScreenMode == VideoPlayScreenMode.MODE_NORMAL) {
            trailBanner2VisibleLiveData.postValue(true)
            trailBanner1VisibleLiveData.postValue(false)
        }

    }

    /**
     * Re-applies a trial banner already requested through showTrialBanner, e.g. after
     * currentScreenMode changes, reusing the posted data and hiding the ad again.
     */
    fun tryShowTrialBanner() {
        if (!shouldShowTrialBanner) {
            return
        }

        hideAdBanner()
        if (currentScreenMode == VideoPlayScreenMode.MODE_FULL_SCREEN) {
            trailBanner1VisibleLiveData.postValue(true)
            trailBanner2VisibleLiveData.postValue(false)
        } else if (currentScreenMode == VideoPlayScreenMode.MODE_NORMAL) {
            trailBanner2VisibleLiveData.postValue(true)
            trailBanner1VisibleLiveData.postValue(false)
        }
    }

}
