/*
 * Process-wide holder of the current cast target and the video being cast, which other code can
 * read but only change through these update and clear methods.
 */
package com.mivano.databox.mediaplayer.video.dlna

import com.mivano.databox.mediaplayer.video.source.VideoPlayDataSource

object CastInstance {

    var currentClient: CastClient? = null
        private set

    var dataSource: VideoPlayDataSource? = null
        private set

    /**
     * 更新正在播放到投屏设备
     */
    fun updateCastingClient(client: CastClient){
        currentClient = client
    }

    fun updateCastingVideo(dataSource: VideoPlayDataSource){
        this.dataSource = dataSource
    }

    fun clearCastingVideo(){
        dataSource = null
    }

}
