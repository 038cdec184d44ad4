// Stands in for the Aliyun player SDK's URL player (com.aliyun.player, not served).
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
