// Stands in for the Youku player service's module base, not served: a module sees its context and player, and each play event does nothing unless the module overrides it.
package com.youku.playerservice.axp.modules;

import android.content.Context;

import com.youku.playerservice.axp.player.PlayerImpl;
import com.youku.playerservice.axp.playparams.PlayParams;

public abstract class BaseModule {
    protected final Context mContext;
    protected final PlayerImpl mPlayer;

    public BaseModule(Context context, PlayerImpl player) {
        mContext = context;
        mPlayer = player;
    }

    public void onPlay(PlayParams playParams) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onAdStart() {
    }

    public void onRealVideoStart() {
    }

    public void onQualityChangeFinish(boolean isAuto, Object result) {
    }
}
