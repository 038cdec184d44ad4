// Stands in for the Youku player's remote native-library loader, not served: no player library is downloaded here.
package com.youku.player.init;

public class RemoteSoLoader {
    public static boolean playerSoHasReady = false;
}
