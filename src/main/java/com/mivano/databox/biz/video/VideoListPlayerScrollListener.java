/*
 * Forwards RecyclerView scroll stops to a VideoListPlayHandler. Only the change to
 * SCROLL_STATE_IDLE calls onScrollIdle, and only when the RecyclerView itself implements
 * VideoListPlayHandler.VideoListContainer and a handler was supplied. Dragging and settling states
 * are ignored.
 */
package com.mivano.databox.biz.video;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.VideoListPlayHandler;

/**
 * RecyclerView 滑动停止时，控制列表视频播放
 */
public class VideoListPlayerScrollListener extends RecyclerView.OnScrollListener {

    public VideoListPlayHandler playerHandler;

    public VideoListPlayerScrollListener(VideoListPlayHandler playerHandler) {
        this.playerHandler = playerHandler;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            // 停止滚动时交给播放控制处理
            case RecyclerView.SCROLL_STATE_IDLE:
                // The RecyclerView is passed as the container, so a plain RecyclerView without
                // that interface never triggers playback changes.
                if (recyclerView instanceof VideoListPlayHandler.VideoListContainer) {
                    if (playerHandler != null) {
                        playerHandler.onScrollIdle((VideoListPlayHandler.VideoListContainer) recyclerView);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
