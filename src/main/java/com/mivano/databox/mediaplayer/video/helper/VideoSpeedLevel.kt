/*
 * Lists the playback speeds from 0.75x to 4x, each with its rate multiplier, a menu label, a
 * button label and a plain numeric string for spmValue. Labels are resolved from resources when
 * the enum is first loaded, so they follow the locale at that moment. The constant names are
 * persisted as the long-press speed preference.
 */
package com.mivano.databox.mediaplayer.video.helper

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.mediaplayer.R

/**
 * value must match the rates players report, because VideoSpeedConfig compares with exact float
 * equality.
 */
enum class VideoSpeedLevel (val value: Float, val menuText: String, val buttonText: String, val spmValue: String) {
    L075(0.75F, ContextUtils.getString(R.string.video_player_speed_0_75),
            ContextUtils.getString(R.string.video_player_speed_btn_0_75), "0.75"),
    L100(1F, ContextUtils.getString(R.string.video_player_speed_1_0),
            ContextUtils.getString(R.string.video_player_speed_btn_1_0), "1"),
    L125(1.25F, ContextUtils.getString(R.string.video_player_speed_1_25),
            ContextUtils.getString(R.string.video_player_speed_btn_1_25), "1.25"),
    L150(1.5F, ContextUtils.getString(R.string.video_player_speed_1_5),
            ContextUtils.getString(R.string.video_player_speed_btn_1_5), "1.5"),
    L200(2F, ContextUtils.getString(R.string.video_player_speed_2_0),
            ContextUtils.getString(R.string.video_player_speed_btn_2_0), "2"),
    L300(3F, ContextUtils.getString(R.string.video_player_speed_3_0),
            ContextUtils.getString(R.string.video_player_speed_btn_3_0), "3"),
    L400(4F, ContextUtils.getString(R.string.video_player_speed_4_0),
            ContextUtils.getString(R.string.video_player_speed_btn_4_0), "4")
}
