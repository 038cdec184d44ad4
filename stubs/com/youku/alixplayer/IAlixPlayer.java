// Stands in for the Alix player SDK's player, not served: the parameters a module reads from and sets on it.
package com.youku.alixplayer;

public interface IAlixPlayer {
    String getParameterString(int key);

    void setParameterString(int key, String value);
}
