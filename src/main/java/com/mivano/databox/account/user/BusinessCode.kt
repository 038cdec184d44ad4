/*
 * Defines the string codes that name account features such as storage space, unzipping and video
 * playback options, and maps some of them to fixed labels through mapAnalysisCode; CODE_ARRAY
 * lists every code defined here.
 */
package com.mivano.databox.account.user

object BusinessCode {

    const val SPACE = "space"

    const val SHARE_SAVE_AMOUNT = "share.save.amount"

    const val S_BOX = "sbox"

    // 解压
    const val CLOUD_UNZIP = "cloud.unzip"

    // 音频模式
    const val VIDEO_AUDIO_MODE = "video.audio_mode"

    // 60HZ
    const val HD_60_HZ = "hd.60hz"

    // 2倍速
    const val VIDEO_SPEED_2x = "player.speed.2x"

    // 3倍速
    const val VIDEO_SPEED_3x = "player.speed.3x"

    // 4倍速
    const val VIDEO_SPEED_4x = "player.speed.4x"

    // 长按视频
    const val VIDEO_SPEED_LONG_PRESS = "player.speed.longPress"

    //超清画质
    const val VIDEO_1080P_PLUS = "hd.1080p.plus"

    //1080p下载
    const val HD_1080P_CACHE = "hd.1080p.cache"

    //720p画质
    const val HD_720P = "hd.720p"

    //720p下载
    const val HD_720P_CACHE = "hd.720p.cache"

    // 所有的businessCode
    val CODE_ARRAY = arrayOf(
        SPACE,
        S_BOX,
        SHARE_SAVE_AMOUNT,
        CLOUD_UNZIP,
        VIDEO_AUDIO_MODE,
        HD_60_HZ,
        VIDEO_SPEED_2x,
        VIDEO_SPEED_3x,
        VIDEO_SPEED_4x,
        VIDEO_SPEED_LONG_PRESS,
        VIDEO_1080P_PLUS,
        HD_1080P_CACHE,
        HD_720P,
        HD_720P_CACHE
    )

    /**
     * Only nine codes have a label. SPACE, S_BOX, SHARE_SAVE_AMOUNT, VIDEO_AUDIO_MODE, HD_60_HZ
     * and any unknown string fall through to an empty string, so callers get "" rather than null.
     * For example, "player.speed.3x" gives "speed_3x".
     */
    fun mapAnalysisCode(code: String): String = when (code) {
        CLOUD_UNZIP -> "file_menu_button"
        VIDEO_SPEED_2x -> "speed_2x"
        VIDEO_SPEED_3x -> "speed_3x"
        VIDEO_SPEED_4x -> "speed_4x"
        VIDEO_SPEED_LONG_PRESS -> "speed_long_press"
        HD_1080P_CACHE -> "download_menu_uhd"
        HD_720P_CACHE -> "download_menu_hd"
        HD_720P -> "hd"
        VIDEO_1080P_PLUS -> "uhd"
        else -> ""
    }
}
