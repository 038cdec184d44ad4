package com.mivano.databox.exchanger.event.media

/**
 * MediaPlayer播放，通知暂停播放
 */
class StopOtherPlaybackEvent {
}
