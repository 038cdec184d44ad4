package service.device.display;

import android.app.Activity;

/**
 * Checks the message bubble and red point for an activity and answers through the callback.
 */
public interface DisplayMarkerB {
    void checkMessageBubbleAndRedPoint(Activity activity, DisplayMarkerA callback);
}
