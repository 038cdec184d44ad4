// Stands in for the Alix player's media source contract, not served: the members its source implements.
package com.youku.alixplayer;

public interface ISource {
    double getDuration();

    String getUrl();
}
