package com.mivano.databox.mediaplayer.music.player

/**
 * 倒计时类型
 * NOT_TIMED 不开启定时
 * CURRENT_PLAY 播放完当前歌曲
 * TIME 一定时间
 */
enum class CountdownType {
    /**
     * count is only used by TIME; the others carry 0.
     */
    NOT_TIMED, CURRENT_PLAY, TIME
}
