/*
 * Gates remote-player queries behind the PLAYER_REMOTE feature switch, which defaults to false.
 * While the switch is off, each gated method returns a fixed answer without touching PlayerManager
 * or RemoteSoLoader: no system player, no environment check, and the player libraries reported
 * ready. While it is on, queries go to the PlayerManager singleton or the RemoteSoLoader flag.
 */
package com.youku.middlewareservice_impl.provider.youku.player;

import service.config.FeatureSwitch;

import com.youku.middlewareservice.provider.youku.player.PlayerRemoteProvider;
import com.youku.player.init.RemoteSoLoader;
import com.youku.playerservice.axp.player.PlayerManager;

import java.util.List;

public class PlayerRemoteProviderImpl implements PlayerRemoteProvider {

    @Override
    public boolean supportPlayerRemote() {
        // The switch is read on every call, so a change takes effect at the next query.
        return FeatureSwitch.getBoolean("PLAYER_REMOTE", Boolean.FALSE).booleanValue();
    }

    @Override
    public boolean shouldUseSystemPlayer() {
        if(!supportPlayerRemote()){
            return false;
        }
        return PlayerManager.getInstance().shouldUseSystemPlayer();
    }

    @Override
    public boolean isCurrentSystemPlayer() {
        if(!supportPlayerRemote()){
            return false;
        }
        return PlayerManager.getInstance().useSystemPlayer();
    }

    @Override
    public void checkPlayerEnv() {
        if(!supportPlayerRemote()){
            return;
        }
        PlayerManager.getInstance().checkPlayerEnv();
    }

    @Override
    public boolean playerSoHasReady() {
        if(!supportPlayerRemote()){
            // Returns true when the switch is off, so callers never see the libraries as pending
            // in that mode.
            return true;
        }
        return RemoteSoLoader.playerSoHasReady;
    }

    @Override
    public List<String> getRemotePlayerSoList() {
        return null;
    }
}
