/*
 * Holds the video player's user options: scale choices, list play mode, preferred quality,
 * long-press speed, 60 FPS and auto picture-in-picture. Each value is read and written through
 * per-user preference stores, either PreferenceUtils or UserSharedPreferences depending on the
 * key. Several getters also check the user's business features from AccountModuleApi, so a saved
 * choice is honoured only while the matching feature allows it. When no business info is loaded,
 * those getters fall back to defaults.
 */
package com.mivano.databox.mediaplayer.video.helper

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.UserSharedPreferences
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.video.VideoQualityLevel
import com.mivano.databox.mediaplayer.R
import com.mivano.databox.mediaplayer.video.playerview.VideoScaleMode
import com.mivano.databox.mediaplayer.video.source.VideoPlaySource
import com.mivano.databox.mediaplayer.video.util.playBusinessCode

object VideoOptionHelper {

    /**
     * The labels are resolved once, when the object is first used, and each item's value is the
     * VideoScaleMode name.
     */
    @JvmStatic
    val scaleOptions: List<OptionItem> = listOf(
        OptionItem(ContextUtils.getString(R.string.video_player_scale_mode_fit), VideoScaleMode.ASPECT_FIT.name),
        OptionItem(ContextUtils.getString(R.string.video_player_scale_mode_fill), VideoScaleMode.RESIZE_FILL.name),
        OptionItem(ContextUtils.getString(R.string.video_player_scale_mode_crop), VideoScaleMode.ASPECT_CROP.name)
    )

    const val PREF_KEY_QUALITY = "pref_key_quality"
    const val PREF_KEY_LIST_PLAY_MODE = "pref_key_list_play_mode"
    const val KEY_SPEED_LONG_PRESS = "KEY_SPEED_LONG_PRESS"
    const val KEY_SPEED_LONG_PRESS_VIP_TIP_SHOWN = "KEY_SPEED_LONG_PRESS_VIP_TIP_SHOWN"
    const val KEY_60_FPS_ENABLED = "KEY_60_FPS_ENABLED"
    const val KEY_AUTO_PIP_ENABLED = "KEY_AUTO_PIP_ENABLED"

    /**
     * The first entry, aspect fit, is the default.
     */
    @JvmStatic
    fun getDefaultScaleOption() = scaleOptions[0]

    /**
     * This stores the ordinal, so reordering the VideoListPlayMode constants changes what saved
     * values mean.
     */
    fun savePreferListPlayMode(mode: VideoListPlayMode) {
        PreferenceUtils.setUserInt(PREF_KEY_LIST_PLAY_MODE, mode.ordinal)
    }

    fun getPreferListPlayMode(): VideoListPlayMode {
        // A missing key reads as 0, and an ordinal that matches no constant falls back to
        // AUTO_LIST.
        val modeNumber = PreferenceUtils.getUserInt(PREF_KEY_LIST_PLAY_MODE, 0)
        val mode = VideoListPlayMode.values().find { it.ordinal == modeNumber }
        return mode ?: VideoListPlayMode.AUTO_LIST
    }

    @JvmStatic
    fun savePreferQuality(quality: VideoPlaySource) {
        // This stores the download identifier, which getPreferQuality matches against
        // VideoQualityLevel.
        PreferenceUtils.setUserString(PREF_KEY_QUALITY, quality.quality.downloadIdentifier)
    }

    // The saved quality is dropped when the user's business feature for it intercepts playback.
    fun getPreferQuality(): String? {
        val downloadIdentifier: String? = PreferenceUtils.getUserString(PREF_KEY_QUALITY, "")
        // An identifier that matches no VideoQualityLevel skips the feature check and is returned
        // unchanged.
        val quality = VideoQualityLevel.values().find { it.downloadIdentifier == downloadIdentifier }
        if (quality != null) {
            val businessInfo = AccountModuleApi.getInstance().userBusinessLiveData().value
            val businessCode = quality.playBusinessCode
            // If there is no business info, no features or no matching code, feature stays null
            // and the saved value is kept.
            val feature = businessInfo?.features?.find { businessCode == it.code }
            if (feature?.intercept == true) {
                return null
            }
        }
        return downloadIdentifier
    }

    @JvmStatic
    val defaultLongPressSpeed = VideoSpeedLevel.L150

    @JvmStatic
    fun isSpeedLongPressXEnabled(): Boolean {
        val businessInfo = AccountModuleApi.getInstance().userBusinessLiveData().value
        // This is false while business info is not loaded or when the feature is absent.
        return businessInfo?.features?.find { "player.speed.longPress" == it.code }?.isUsable ?: false
    }

    @JvmStatic
    fun is60FPSEnabled(): Boolean {
        val businessInfo = AccountModuleApi.getInstance().userBusinessLiveData().value
        val enable = businessInfo?.features?.find { "hd.60hz" == it.code }?.isUsable
        // Both the business feature and the user's own switch, which is off by default, must be
        // on.
        return when (enable) {
            true -> UserSharedPreferences.getUserSp().getBoolean(KEY_60_FPS_ENABLED, false)
            else -> false
        }
    }

    @JvmStatic
    fun set60FPSEnabled(enable: Boolean) {
        // commit writes synchronously on the calling thread.
        UserSharedPreferences.getUserSp().edit().putBoolean(KEY_60_FPS_ENABLED, enable).commit()
    }

    @JvmStatic
    fun isAutoPipEnabled(): Boolean {
        // Auto picture-in-picture is on by default until the user turns it off.
        return UserSharedPreferences.getUserSp().getBoolean(KEY_AUTO_PIP_ENABLED, true)
    }

    @JvmStatic
    fun setAutoPipEnabled(enable: Boolean) {
        UserSharedPreferences.getUserSp().edit().putBoolean(KEY_AUTO_PIP_ENABLED, enable).commit()
    }

    @JvmStatic
    fun savePreferLongPressSpeed(speedLevel: VideoSpeedLevel) {
        // This stores the constant's name, which valueOf reads back, so renaming constants loses
        // saved choices.
        PreferenceUtils.setUserString(KEY_SPEED_LONG_PRESS, speedLevel.toString())
    }

    @JvmStatic
    fun getLongPressSpeed(): VideoSpeedLevel {
        val level = try {
            // valueOf throws for the empty default or an unknown name; for example, with nothing
            // saved the result is L150.
            PreferenceUtils.getUserString(KEY_SPEED_LONG_PRESS, "").run { VideoSpeedLevel.valueOf(this) }
        } catch (e: Exception) {
            defaultLongPressSpeed
        }
        // Without the long-press feature, the saved level is ignored.
        return if (!isSpeedLongPressXEnabled()) {
            defaultLongPressSpeed
        } else {
            level
        }
    }

    @JvmStatic
    fun speedLongPressTipShown(): Boolean {
        return UserSharedPreferences.getUserSp().getBoolean(KEY_SPEED_LONG_PRESS_VIP_TIP_SHOWN, false)
    }

    @JvmStatic
    fun setSpeedLongPressTipShown(shown: Boolean) {
        // This setter uses apply, which writes asynchronously.
        UserSharedPreferences.getUserSp().edit().putBoolean(KEY_SPEED_LONG_PRESS_VIP_TIP_SHOWN, shown).apply()
    }
}
