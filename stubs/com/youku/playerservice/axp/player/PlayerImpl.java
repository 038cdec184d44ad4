// Stands in for the Youku player service's player, not served: it plays nothing here, so it is never started and takes audio settings without effect.
package com.youku.playerservice.axp.player;

public class PlayerImpl {
    public boolean isStarted() {
        return false;
    }

    public void setAudioInfo(int audioOutput, int latencyMs) {
    }
}
