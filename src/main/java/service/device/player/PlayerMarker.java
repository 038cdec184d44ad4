package service.device.player;

import android.content.Context;

/**
 * The player's parameters: the content key for a context.
 */
public interface PlayerMarker {
    String getMaldivesCKey(Context activity);
}
