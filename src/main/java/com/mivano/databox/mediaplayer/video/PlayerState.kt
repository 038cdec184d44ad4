package com.mivano.databox.mediaplayer.video

/**
 * 播放器状态的类型
 */
enum class PlayerState(val value: Int) {

    /**
     * 错误状态
     */
    ERROR(-1),
    /**
     * 初始化完成状态
     */
    IDLE(0),

    /**
     * 准备中
     */
    PREPARING(value = 1),

    /**
     * 准备就绪
     */
    PREPARED(2),

    /**
     * 播放中
     */
    PLAYING(3),

    /**
     * 暂停中
     */
    PAUSED(4),

    /**
     * 缓冲中_播放中
     */
    BUFFERING_PLAYING(5),

    /**
     * 缓冲中_暂停中
     */
    BUFFERING_PAUSED(6),

    /**
     * 播放完成状态
     */
    COMPLETED(7),

    /**
     * 销毁状态
     */
    CLOSE(8);

}
