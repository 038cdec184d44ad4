package com.taobao.taopai.business.edit;

import android.content.Context;
import android.os.Handler;

import com.taobao.taopai.stage.AbstractCompositor;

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
}
