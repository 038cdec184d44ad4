package com.taobao.taopai.business.edit;

import android.content.Context;
import android.os.Handler;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.stage.AbstractCompositor;
import com.taobao.tixel.dom.v1.VideoTrack;

import unnamed.Player;

/**
 * Plays a project through a compositor that renders to the player's surface; events come back on
 * the handler's thread.
 */
public class DefaultCompositingPlayer implements Player {
    private final Context context;
    private final Handler handler;
    private final AbstractCompositor compositor;

    public DefaultCompositingPlayer(Context context, Handler handler, AbstractCompositor compositor) {
        this.context = context;
        this.handler = handler;
        this.compositor = compositor;
    }

    private Project project;
    private VideoTrack track;
    private boolean started;
    private boolean resumed;

    @Override
    public void setShardMask(int shardMask) {
        compositor.setShardMask(shardMask);
    }

    @Override
    public void setProject(Project project, VideoTrack track) {
        this.project = project;
        this.track = track;
    }

    @Override
    public void onPageStart() {
        started = true;
    }

    @Override
    public void onPageResume() {
        resumed = true;
        compositor.onResume();
    }

    @Override
    public void onPagePause() {
        resumed = false;
        compositor.onPause();
    }

    @Override
    public void onPageStop() {
        started = false;
    }

    @Override
    public void close() {
        compositor.close();
    }
}
