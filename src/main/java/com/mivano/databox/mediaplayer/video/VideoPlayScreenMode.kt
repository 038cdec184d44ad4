/*
 * Lists the player's screen modes; VideoPlayControlVM places banners only for MODE_NORMAL and
 * MODE_FULL_SCREEN.
 */
package com.mivano.databox.mediaplayer.video

enum class VideoPlayScreenMode {
    /**
     * 正常状态
     */
    MODE_NORMAL,
    /**
     * 全屏状态
     */
    MODE_FULL_SCREEN,
    /**
     * 悬浮框模式
     */
    MODE_TINY_WINDOW,
    /**
     * 小窗状态，或可称作可嵌入状态
     */
    MODE_EMBEDDABLE
}
