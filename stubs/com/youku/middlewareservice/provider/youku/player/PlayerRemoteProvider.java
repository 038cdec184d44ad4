// Stands in for PlayerRemoteProvider of com.youku.middlewareservice.provider.youku.player, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.youku.player;

import java.util.List;

public interface PlayerRemoteProvider {
    boolean supportPlayerRemote();

    boolean shouldUseSystemPlayer();

    boolean isCurrentSystemPlayer();

    void checkPlayerEnv();

    boolean playerSoHasReady();

    List<String> getRemotePlayerSoList();
}
