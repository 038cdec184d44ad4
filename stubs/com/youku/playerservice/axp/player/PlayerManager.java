// Stands in for the Youku player service's player manager, not served: the Youku player plays nothing here, and no system-player fallback is chosen.
package com.youku.playerservice.axp.player;

public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldUseSystemPlayer() {
        return false;
    }

    public boolean useSystemPlayer() {
        return false;
    }

    public void checkPlayerEnv() {
    }
}
